/*
 * Name-entry screen. It loads an interstitial and a banner whose requests follow the stored
 * consent status. do_that rejects an empty full-name field with a toast; otherwise it opens
 * SeventhActivity and shows the interstitial.
 */
package com.selnolix.nowkillod.gbwa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SixthActivity extends AppCompatActivity {

    public EditText f_name;
    public AdView banner;
    InterstitialAd mInterstgb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixth);

        // The choice stored by the consent form: non-personalized ads are asked for with "npa".
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        mInterstgb = new InterstitialAd(this);
        mInterstgb.setAdUnitId(getString(R.string.intersticiel));
        mInterstgb.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        banner = findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        banner.loadAd(adRequest);

        f_name = findViewById(R.id.textFullname);

    }

    public void do_that(View view)
    {

        // Only empty text is rejected: a name of spaces alone has a length above zero and passes.
        if(f_name.getText().toString().length()==0){
            Toast.makeText(getBaseContext(),"Invalid full name !", Toast.LENGTH_LONG).show();
        } else {
            // The entered name is not put into the intent; SeventhActivity is started without
            // extras.
            Intent intent = new Intent(getBaseContext(), SeventhActivity.class);
            startActivity(intent);
            mInterstgb.show();
        }
    }

}
