/*
 * Code-entry screen. It reads the expected code from the "secret" extra and checks the text field
 * after each edit, once the trimmed text is six characters long. A match, compared ignoring case,
 * stops the countdown, opens FifthActivity with the "numero" extra and shows the interstitial; any
 * other six-character input shows a toast. Meanwhile a Handler countdown, started in onCreate and
 * removed in onDestroy, refreshes two labels and goes back to SecondActivity if it runs out. The
 * text watcher and the countdown share handler and run_time, which is how a match cancels the
 * return.
 */
package com.selnolix.nowkillod.gbwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ForthActivity extends AppCompatActivity {

    private EditText entree;
    /**
     * Expected code from the incoming intent. If the extra is absent this is null, and
     * equalsIgnoreCase never matches it.
     */
    private String verifi;
    InterstitialAd mInterstgb;
    public AdView banner;
    /**
     * Ticks already run. It is reset to 0 in onCreate before the first post.
     */
    private int compteur;
    /**
     * Counts ticks, not seconds: ticks are 8000 ms apart, so a full countdown lasts 60 × 8 s.
     */
    private final int interval = 60;
    private Handler handler = new Handler();
    /**
     * Runs every 8 s. Starting from compteur = 0, ticks 1 to 60 only update the labels. Tick 61,
     * about 488 s after onCreate, returns to SecondActivity and carries both extras back, unless the
     * right code or the end of this screen stops it first.
     */
    private Runnable run_time = new Runnable() {
        @Override
        public void run() {
            if (compteur == interval) {
                Intent intent = new Intent(getBaseContext(), SecondActivity.class);
                intent.putExtra("numero", getIntent().getStringExtra("numero"));
                intent.putExtra("secret", getIntent().getStringExtra("secret"));

                startActivity(intent);
            } else {
                compteur++;
                // Example: after the first tick compteur is 1, so interval - compteur is 59,
                // giving 0 minutes and 59 seconds, shown as 00:59. Because interval is 60, minutes
                // stays 0 on every tick, and the last update shows 00:00.
                int seconds = (interval - compteur) % 60;
                int minutes = (interval - compteur) / 60;

                TextView tvSeconds = findViewById(R.id.textView8);
                TextView tvMinutes = findViewById(R.id.textView9);

                // Both labels receive the same mm:ss text, even though their ids differ.
                tvSeconds.setText(String.format("%02d:%02d", minutes, seconds));
                tvMinutes.setText(String.format("%02d:%02d", minutes, seconds));

                // The runnable reposts itself only in this branch, so it stops for good once it
                // has started SecondActivity.
                handler.postDelayed(run_time, 8000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forth);

        // The choice stored by the consent form: non-personalized ads are asked for with "npa".
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        mInterstgb = new InterstitialAd(this);
        mInterstgb.setAdUnitId(getString(R.string.intersticiel));
        mInterstgb.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        banner = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        banner.loadAd(adRequest);

        entree = findViewById(R.id.textVerify);

        verifi = getIntent().getStringExtra("secret");

        entree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming first means leading and trailing spaces do not count toward the six
                // characters.
                String text = s.toString().trim();

                // Shorter or longer input is ignored without a message; the toast appears only for
                // a six-character mismatch.
                if (text.length()==6) {
                    if (text.equalsIgnoreCase(verifi)) {
                        Intent intent = new Intent(getBaseContext(), FifthActivity.class);

                        intent.putExtra("numero", getIntent().getStringExtra("numero"));

                        // The countdown is removed before leaving, so it cannot later open
                        // SecondActivity on top of FifthActivity.
                        handler.removeCallbacks(run_time);
                        startActivity(intent);

                        mInterstgb.show();

                    } else {
                        Toast.makeText(getBaseContext(),"Invalid code !'", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        compteur = 0;

        // The first tick comes 8 s after onCreate; until then the labels keep their layout text.
        handler.postDelayed(run_time, 8000);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(run_time);
        super.onDestroy();
    }

}
