/*
 * Waiting screen that, 13 s after creation, opens ForthActivity and forwards the "numero" and
 * "secret" extras it was started with. onDestroy removes the pending step so it cannot fire once
 * the screen is gone.
 */
package com.selnolix.nowkillod.gbwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class ThirdActivity extends AppCompatActivity {

    public AdView banner;
    /**
     * Delay in milliseconds before ForthActivity is opened.
     */
    private final int interval = 13000;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getBaseContext(), ForthActivity.class);
            intent.putExtra("numero",getIntent().getStringExtra("numero"));
            intent.putExtra("secret",getIntent().getStringExtra("secret"));
            startActivity(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        handler.postDelayed(runnable, interval);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
