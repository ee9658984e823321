/*
 * First screen. It builds ad requests whose extras follow the stored consent status, then loads an
 * interstitial and a banner. It asks the consent SDK for a status update and loads a consent form
 * that shows itself only when no choice is stored. The do_that handler opens SecondActivity and
 * then shows the interstitial. The extras bundle is filled once, before the form can be answered,
 * so a choice made on the form only affects requests built by the next screen's onCreate.
 */
package com.selnolix.nowkillod.gbwa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

public class FirstActivity extends AppCompatActivity {

    public AdView banner;
    /**
     * Loaded in onCreate and shown by do_that after SecondActivity has been started.
     */
    InterstitialAd mInterstgb;
    /**
     * Assigned in onCreate before form.load() runs, so it is set by the time the load callback
     * calls showForm.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // The choice stored by the consent form: non-personalized ads are asked for with "npa".
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        // Both requests get the same extras bundle, so the interstitial and the banner follow one
        // consent status.
        mInterstgb = new InterstitialAd(this);
        mInterstgb.setAdUnitId(getString(R.string.intersticiel));
        mInterstgb.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        banner = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        banner.loadAd(adRequest);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // Publisher IDs whose consent status is looked up. The listener below ignores both the
        // result and any error, so nothing on this screen reacts to the update.
        String[] pubID = { "YOUR_PUBLISHER_ID"};

        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        };

        consentInformation.requestConsentInfoUpdate(pubID,consentInfoUpdateListener);

        URL privacyURL = null;

        // If the URL cannot be parsed, the exception is only printed and privacyURL stays null
        // when it is passed to the builder.
        try {
            privacyURL = new URL("https://privacy.example/policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Offers all three choices on the form: personalized ads, non-personalized ads and
        // ad-free.
        form = new ConsentForm.Builder(this, privacyURL)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully. It shows only while no choice is stored.
                        if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
                            showForm();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Loading is asynchronous. onConsentFormLoaded above displays the form once it is ready,
        // unless the user already answered it.
        form.load();

        ConsentInformation.getInstance(getApplicationContext()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

        // Runs after the line above, so where both calls reach the same consent instance, the
        // not-EEA setting is the one that remains.
        ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);

    }

    /**
     * Called only from onConsentFormLoaded, once the form has finished loading.
     */
    private void showForm() {
        form.show();
    }

    /**
     * Takes a View so it can act as a click handler. It starts SecondActivity first and then shows
     * the interstitial.
     */
    public void do_that(View vi)
    {
        Intent intent = new Intent(getBaseContext(), SecondActivity.class);

        startActivity(intent);

        mInterstgb.show();
    }

}
