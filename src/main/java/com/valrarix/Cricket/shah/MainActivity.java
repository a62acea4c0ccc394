/*
 * Inflates R.layout.activity_main when created and does nothing else; it reads no intent extras
 * and holds no state.
 */
package com.valrarix.Cricket.shah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen, opened from Home.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
