// Replacement for the phone field library: an EditText that reads its number through libphonenumber.
package com.lamudi.phonefield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Extends EditText directly, unlike the library's field, a layout holding a country spinner beside
 * its text box.
 */
public class PhoneEditText extends EditText {

    private String defaultCountry;

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes an ISO country code, such as "FR", in which numbers without a + are read. */
    public void setDefaultCountry(String isoCode) {
        defaultCountry = isoCode;
    }

    /** The typed number in E.164, such as +33612345678, when it is valid; else the text as typed. */
    public String getPhoneNumber() {
        String text = getText().toString();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = util.parse(text, defaultCountry);
            if (util.isValidNumber(number)) {
                return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (NumberParseException e) {
            // Not a number at all: the caller judges the text as typed.
        }
        return text;
    }
}
