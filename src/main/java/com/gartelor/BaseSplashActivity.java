/*
 * Splash screen that, on creation, builds vivo splash ad parameters and then loads the ad with its
 * own listener. When the ad is dismissed, clicked or unavailable, it launches SplashActivity and
 * finishes itself. Back and home keys are swallowed while it shows. The count of starts decides
 * what needStatistics returns.
 */
package com.gartelor;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class BaseSplashActivity extends BaseActivity {

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;
    private int mStartedCount = 0;//已经被启动的次数


    private static final String TAG = "SplashActivity";

    @Override
    protected void doInit() {
        // fetchSplashAd must run first, because loadAd calls builder.build() and builder stays
        // null until fetchSplashAd assigns it.
        fetchSplashAd(this);
        loadAd(this, mSplashAdListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Incremented on every start, including returns from the background; needStatistics reads
        // it.
        mStartedCount++;
    }

    /**
     * 设置开屏广告参数。
     */
    protected void fetchSplashAd(Activity activity) {
        builder = new SplashAdParams.Builder(Constants.SPLASH_POS_ID);
        // 设置广告超时时间
        builder.setFetchTimeout(3000);

        // 设置应用信息
        builder.setAppTitle(getString(getResources().getIdentifier("app_name", "string", getPackageName())));
        builder.setAppDesc("娱乐休闲首选游戏");

        // 设置返回链接信息
        String url = "vivobrowser://browser.vivo.com?i=12";
        String name = "test";
        builder.setBackUrlInfo(new BackUrlInfo(url, name));

        // 设置开屏广告方向
        builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
    }


    /**
     * 加载广告(开屏)
     */
    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        vivoSplashAd.loadAd();
    }


    /**
     * Dismissal, click and no-ad all end in finishActivity, while onADPresent only logs.
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            finishActivity();
        }

        @Override
        public void onNoAD(AdError error) {
            VOpenLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            finishActivity();
        }

        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
            finishActivity();
        }
    };

    private void finishActivity() {
        startActivity(SplashActivity.class);
        finish();
    }

    //拦截返回事件，禁止返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home, so the splash cannot be left early by these keys;
        // any other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //不做任何动作
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 设置启动统计策略。
     *
     * @param isOnStartCall 是否在onStart中调用
     * @return false-不需要多余的统计 true-需要统计
     */
    @Override
    public boolean needStatistics(boolean isOnStartCall) {
        // With isOnStartCall true, it returns true only while mStartedCount is 0. Otherwise it
        // returns true while the count is 0 or 1. For example, after the second onStart the count
        // is 2 and both cases return false.
        return isOnStartCall ? mStartedCount < 1 : mStartedCount < 2;
    }
}
