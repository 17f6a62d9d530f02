package com.gartelor;

import android.app.Activity;

/**
 * 横屏广告
 */
public class VivoLandSplashActivity extends BaseSplashActivity {
    /**
     * The parent builds the builder first, so the orientation must be set after super.
     */
    @Override
    protected void fetchSplashAd(Activity activity) {
        super.fetchSplashAd(activity);
        // 2：横屏
        builder.setSplashOrientation(2);
    }
}
