package com.gartelor;

import android.content.Intent;

import com.xssvivo.GameSplashActivity;

/**
 * The white background is fully opaque ARGB. When the splash stops, the health splash starts and
 * this activity closes.
 */
public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return 0xffffffff;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, HealthSplashActivity.class);
        startActivity(intent);
        finish();
    }
}
