/*
 * Fetches the splash ad through the base class, then sets landscape orientation on the inherited
 * builder after that call returns.
 */
package com.gartelor;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * 横屏广告
 */
public class VivoLandSplashActivity extends BaseSplashActivity {
    @Override
    protected void fetchSplashAd(Activity activity) {
        super.fetchSplashAd(activity);
        // 横屏
        builder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE);
    }
}
