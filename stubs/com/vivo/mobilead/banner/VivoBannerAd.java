/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): a banner whose view is a plain coloured
 * bar with the word 广告; it reports ready and shown on the main thread.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IAdListener listener;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Log.i("VivoBannerAd", "load " + params);
    }

    public View getAdView() {
        TextView bar = new TextView(activity);
        bar.setText("广告");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
        bar.setGravity(Gravity.CENTER);
        bar.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
        return bar;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
