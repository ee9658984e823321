/*
 * Shows a screen and, 9 s after it is created, opens SixthActivity. onDestroy removes the pending
 * step so it does not fire after the screen is gone.
 */
package com.selnolix.nowkillod.gbwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class FifthActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before SixthActivity is opened.
     */
    private final int interval = 9000;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getBaseContext(), SixthActivity.class);

            startActivity(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth);

        handler.postDelayed(runnable, interval);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
