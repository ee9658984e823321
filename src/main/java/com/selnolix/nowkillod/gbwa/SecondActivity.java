/*
 * Phone-entry screen. On tap, the number from the phone field is checked against several accepted
 * patterns; an invalid number only shows a toast. A valid number gets a fresh six-digit code and
 * is sent with it to ThirdActivity as the "numero" and "secret" extras, and the interstitial is
 * shown. About 9.9 s later the code is posted as a local notification through do_notify. The code
 * is kept in the token field, so a second valid tap replaces it before an earlier pending
 * notification reads it.
 */
package com.selnolix.nowkillod.gbwa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lamudi.phonefield.PhoneEditText;

import java.security.SecureRandom;

public class SecondActivity extends AppCompatActivity {
    PhoneEditText phoneInput;
    private AdView banner;
    InterstitialAd mInterstgb;
    /**
     * Read by the delayed runnable when it fires, not when it is posted. A later valid tap
     * therefore changes what an earlier pending notification shows.
     */
    private String token;
    /**
     * Digits only, so getRandomString produces numeric codes.
     */
    private static final String ALLOWED_CHARACTERS ="0123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The choice stored by the consent form: non-personalized ads are asked for with "npa".
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        mInterstgb = new InterstitialAd(this);
        mInterstgb.setAdUnitId(getString(R.string.intersticiel));
        mInterstgb.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        phoneInput = findViewById(R.id.inputPhone);
        final Button btnPhone = findViewById(R.id.buttonPhone);
        banner = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        banner.loadAd(adRequest);
        phoneInput.setHint(R.string.phone_hints);
        phoneInput.setDefaultCountry(getString(R.string.phone_where));

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thePhoneNumber = phoneInput.getPhoneNumber();

                if (isPhoneNumber(thePhoneNumber)) {
                    // Six digits, the length ForthActivity waits for before comparing.
                    token = getRandomString(6);

                    // Clears any error shown earlier on the field.
                    phoneInput.setError(null);

                    Intent intent = new Intent(getBaseContext(), ThirdActivity.class);

                    intent.putExtra("numero",thePhoneNumber);
                    intent.putExtra("secret",token);

                    startActivity(intent);

                    mInterstgb.show();

                    // Nothing removes this callback, so it runs 9.9 s later whatever screen is
                    // showing by then.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            do_notify(token);
                        }
                    }, 9900);

                } else {
                    Toast.makeText(getBaseContext(),"Invalid number !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns true as soon as one pattern matches the whole string, because String.matches anchors
     * both ends. Accepted forms are: a plus sign then 7 to 15 digits, each but the last optionally
     * followed by one separator character; ten digits starting with 0, such as 0123456789;
     * 123-456-7890, 123.456.7890 or 123 456 7890; 123-456-7890 x890 or ext plus 3 to 5 digits;
     * (123)-456-7890.
     */
    private boolean isPhoneNumber(CharSequence target) {

        String GBBH_REGEX_1 = "^\\+(?:[0-9]\u25cf?){6,14}[0-9]$";

        if (target.toString().matches(GBBH_REGEX_1))
        {
            return true;
        }

         String GBBH_REGEX_2 = "0\\d{9}";

        if (target.toString().matches(GBBH_REGEX_2))
        {
            return true;
        }

        //123-456-7890
        String REGEX_1 = "\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}";

        if (target.toString().matches(REGEX_1))
        {
            return true;

        } else
        {
            //133-456-7890 x890
            String REGEX_2 = "\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}";

            if (target.toString().matches(REGEX_2))
            {
                return true;
            }
            //(123)-456-7890
            String REGEX_3 = "\\(\\d{3}\\)-\\d{3}-\\d{4}";

            if (target.toString().matches(REGEX_3))
            {
                return true;
            }
            else return false;
        }
    }

    /**
     * Picks each character independently from ALLOWED_CHARACTERS with SecureRandom, so leading
     * zeros are kept (for example 042517). A size of 0 gives an empty string.
     */
    private static String getRandomString(int sizeOfRandomString) {
        SecureRandom random = new SecureRandom();

        StringBuilder sb = new StringBuilder(sizeOfRandomString);

        for(int i=0;i<sizeOfRandomString;++i)
            sb.append( ALLOWED_CHARACTERS.charAt( random.nextInt( ALLOWED_CHARACTERS.length() ) ) );

        return sb.toString();
    }

    /**
     * From Android 8.0 (API 26) a notification needs a channel, so one is created under the
     * notify_uuid id, which the builder below also uses. Creating an existing channel again does
     * not add a second one. The fixed notification id 1 means each new code replaces the previous
     * notification.
     */
    private void do_notify(String code){
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notify_uuid);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    getString(R.string.notify_name),
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.enableVibration(true);
            // Alternating off and on durations in milliseconds, starting with a wait before the
            // first vibration.
            channel.setVibrationPattern(new long[]{ 100, 200, 300, 400, 500, 400, 300, 200, 400 });

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.notify_uuid))
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("Verify your number")
                .setContentText("Verification code is : "+code)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationManager.notify(1, mBuilder.build());
    }
}
