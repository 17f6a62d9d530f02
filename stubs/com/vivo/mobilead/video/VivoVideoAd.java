/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): a reward video that reports loaded
 * when loaded (failed for an empty position id) and, when shown, plays a full view: start,
 * completion, close after complete, on the main thread.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("VivoVideoAd", "loadAd " + params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getPosId())) {
                    listener.onAdFailed("empty position id");
                } else {
                    listener.onAdLoad();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
    }
}
