/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the SDK's entry, which logs the app id.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {

    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.i("VivoAdManager", "init " + context.getPackageName() + " appId=" + appId);
    }
}
