/*
 * Inflates activity_seventh as its only content, reads no extras and starts nothing, so the chain
 * of screens ends here.
 */
package com.selnolix.nowkillod.gbwa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Last screen: it tells that the sign-up is complete.
 */
public class SeventhActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seventh);
    }

}
