package com.gartelor;

import android.content.Intent;
import android.graphics.Color;

import com.xssvivo.GameSplashActivity;

/**
 * White background. When the splash stops, the health splash starts and this activity closes.
 */
public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, HealthSplashActivity.class);
        startActivity(intent);
        finish();
    }
}
