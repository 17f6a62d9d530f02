/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): keeps the game's activity, checks
 * the product code and key at init, reports exit, and logs the lifecycle calls.
 */
package com.xssvivo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {

    private static final String TAG = "Sdk";
    private static final Sdk instance = new Sdk();

    private Activity activity;

    public static Sdk getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "onCreate " + activity);
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init productCode=" + productCode);
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit " + activity);
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity);
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity);
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart " + activity);
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }
}
