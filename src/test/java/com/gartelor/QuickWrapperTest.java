/*
 * Tests QuickWrapper's static calls, which pass game requests on to Sdk and Platform. These cover
 * init and login, logout, payment, channel, the exit dialog, lifecycle forwarding, banners,
 * interstitials and reward videos. Each test gets a fresh UnityPlayerActivity that has already
 * gone through QuickWrapper.init with the main looper idled. Results are checked mostly by
 * counting log lines under a tag. QuickWrapper's state lasts across tests, so setUp first cancels
 * any login left pending.
 */
package com.gartelor;

import static com.gartelor.Logs.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.xss.zycsfcs.vivo.a_2;
import com.xssvivo.Extend;
import com.xssvivo.Platform;
import com.xssvivo.Sdk;
import com.xssvivo.notifier.LoginNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickWrapperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // QuickWrapper's state is static: a login that an earlier test left pending is cancelled.
        LoginNotifier pending = Platform.getInstance().getLoginNotifier();
        // No notifier is present when no login has been started.
        if (pending != null) {
            pending.onCancel();
        }
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        QuickWrapper.init(activity);
        // Runs the work init posted, such as the login and the video load, before any test checks
        // its results.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reruns initAdConfig under the given ruleCase, then resets ruleCase to 0 in finally so it
     * does not leak into later tests.
     */
    private void ruleCase(int ruleCase) {
        a_2.ruleCase = ruleCase;
        try {
            ((GameApplication) activity.getApplication()).initAdConfig();
        } finally {
            a_2.ruleCase = 0;
        }
    }

    /**
     * Child 0 of the content frame is the game's own frame, so a child count of 2 means a banner
     * container was added.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initHandsTheProductCodeToTheSdkLogsInAndLoadsTheVideo() {
        // Each count is 1 because setUp ran init exactly once in this test.
        assertEquals(1, count("Sdk", "init productCode=YOUR_PRODUCT_CODE"));
        assertEquals(1, count("User", "login"));
        assertEquals(1, count("QuickSDK", "Login SUCCESS"));
        assertEquals(1, count("VivoVideoAd", "loadAd posId=" + Constants.REWARD_VIDEO_POS_ID));

        // The pending login is cancelled so another can start. After Sdk is re-initialized with
        // these arguments, login() adds no login line but init() adds one, so the count goes 1, 1,
        // 2.
        Platform.getInstance().getLoginNotifier().onCancel();
        Sdk.getInstance().init(activity, "", "45856080");
        QuickWrapper.login();
        idle();
        assertEquals(1, count("User", "login"));
        QuickWrapper.init(activity);
        idle();
        assertEquals(2, count("User", "login"));
    }

    @Test
    public void loginReportsTheRoleChecksRealNameAndWaitsForCancelOrFailure() {
        // The role report and the guest uid come from the login that setUp started.
        assertEquals(1, count("User", "gameUserLevel=1,"));
        assertEquals(1, count("json", "\"uid\":\"guest\""));

        // While a login is pending, further login() calls are ignored. Cancelling or failing the
        // pending login lets exactly one more through: 1, then 2, then 3.
        QuickWrapper.login();
        assertEquals(1, count("User", "login"));
        Platform.getInstance().getLoginNotifier().onCancel();
        QuickWrapper.login();
        QuickWrapper.login();
        assertEquals(2, count("User", "login"));
        Platform.getInstance().getLoginNotifier().onFailed("network", "");
        QuickWrapper.login();
        assertEquals(3, count("User", "login"));
    }

    @Test
    public void logoutReopensLoginAndPayAndChannelGoToTheSdk() {
        // After logout logs the guest uid, login() can start a new login, making the second login
        // line.
        QuickWrapper.logout();
        assertEquals(1, count("User", "logout guest"));
        QuickWrapper.login();
        idle();
        assertEquals(2, count("User", "login"));

        // The price 6 is logged as amount 6.0, the count 60 also forms the description "60渔币", and
        // the order id doubles as extrasParams.
        QuickWrapper.pay(6, 60, "fish_60", "order-1");
        assertEquals(1, count("Payment", "cpOrderID=order-1 goodsName=渔币 goodsDesc=60渔币 count=60 amount=6.0 "
                + "goodsID=fish_60 extrasParams=order-1"));
        // In this setup the payment ends in failure with the message 未支付.
        assertEquals(1, count("QuickSDK", "充值失败 msg=未支付"));

        assertEquals(String.valueOf(Extend.CHANNEL_TYPE), QuickWrapper.getChannel());
    }

    @Test
    public void exitAsksFirstThenEndsTheGameThroughTheSdk() {
        // The first exit only opens the confirmation dialog. The negative button closes it without
        // finishing the activity or calling Sdk exit.
        QuickWrapper.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, count("Sdk", "exit"));

        QuickWrapper.exit();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button must call System.exit(0). ExitGuard turns that exit into a checked
        // exception so the JVM keeps running to the asserts below.
        ExitGuard.expectExit(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        });
        assertEquals(1, count("Sdk", "exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleCallsReachTheSdkWithTheGameActivity() {
        QuickWrapper.onStart();
        QuickWrapper.onResume();
        QuickWrapper.onPause();
        QuickWrapper.onStop();
        QuickWrapper.onRestart();
        QuickWrapper.onDestroy();
        QuickWrapper.onActivityResult(1, 2, null);
        // Each log line includes the activity's toString, which shows the activity given to init
        // is the one passed along.
        for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy", "onActivityResult"}) {
            assertEquals(call, 1, count("Sdk", call + " " + activity));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        QuickWrapper.onNewIntent(intent);
        assertEquals(1, count("Sdk", "onNewIntent " + intent));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        QuickWrapper.showBanner();
        idle();
        assertEquals(2, content().getChildCount());
        FrameLayout container = (FrameLayout) content().getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());

        QuickWrapper.hideBanner();
        idle();
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void bannerPositionsFollowTheRules() {
        // Position 11 adds no banner and position 2 adds one. After ruleCase(4), position 1 also
        // adds one.
        QuickWrapper.showBanerAd(11);
        idle();
        assertEquals(1, content().getChildCount());
        QuickWrapper.showBanerAd(2);
        idle();
        assertEquals(2, content().getChildCount());
        QuickWrapper.hideBanner();
        ruleCase(4);
        QuickWrapper.showBanerAd(1);
        idle();
        assertEquals(2, content().getChildCount());
    }

    @Test
    public void interstitialPositionsFollowTheRules() {
        // Position 3 shows an interstitial, and position 11 shows only a toast.
        QuickWrapper.showInterstitialAd(3);
        idle();
        assertEquals(1, count("VivoInterstitialAd", "showAd"));

        QuickWrapper.showInterstitialAd(11);
        idle();
        assertEquals("暂无插屏广告", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("VivoInterstitialAd", "showAd"));

        ruleCase(4);
        // Under case 4 the show is delayed: idle() adds nothing, and one more second of looper
        // time adds the second showAd.
        QuickWrapper.showInterstitialAd(5);
        idle();
        assertEquals(1, count("VivoInterstitialAd", "showAd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, count("VivoInterstitialAd", "showAd"));
    }

    @Test
    public void rewardVideoSendsItsRewardAfterAFullViewOrAsksToRetry() {
        // Types 1 and 2 each send their own message. Type 3 sends none, so the Unity tag still
        // holds two lines.
        QuickWrapper.showVideoAd(1);
        idle();
        assertEquals(1, count("Unity", "UnitySendMessage Main Camera.UnlockVehicle()"));
        QuickWrapper.showVideoAd(2);
        idle();
        assertEquals(1, count("Unity", "UnitySendMessage Main Camera.Buygs()"));
        QuickWrapper.showVideoAd(3);
        idle();
        assertEquals(2, ShadowLog.getLogsForTag("Unity").size());

        String posId = Constants.REWARD_VIDEO_POS_ID;
        // With an empty position id the video is never ready. Showing it then gives the retry
        // toast, one more loadAd and no reward message.
        Constants.REWARD_VIDEO_POS_ID = "";
        int loads;
        try {
            QuickWrapper.initVideoAd();
            idle();
            loads = count("VivoVideoAd", "loadAd");
            QuickWrapper.showVideoAd(1);
            idle();
        } finally {
            Constants.REWARD_VIDEO_POS_ID = posId;
        }
        assertEquals("视频还没准备好，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, count("VivoVideoAd", "loadAd"));
        assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
    }
}
