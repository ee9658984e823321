// Stand-in for the ad consent service: hears what the consent form does.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public abstract void onConsentFormLoaded();

    public abstract void onConsentFormOpened();

    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    public abstract void onConsentFormError(String reason);
}
