/*
 * Robolectric tests of the path from app start to the game. They cover the ad rule defaults and
 * the override picked through a_2.ruleCase, the consent page and its link dialogs, and the chain
 * VivoLandSplashActivity, SplashActivity, HealthSplashActivity, UnityPlayerActivity with each
 * step's delay. The helpers advance the main looper's clock, read the next started activity, look
 * up resources by name in the com.gartelor package, and count log lines. Static values that a test
 * changes are restored in finally blocks so later tests see the defaults.
 */
package com.gartelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.xss.zycsfcs.vivo.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Moves the main looper's clock forward and runs every task due by then, so delayed posts
     * fire. idleFor(0) runs only the tasks already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so null means nothing was started
     * since the last read.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Resolves ids by name at runtime. getIdentifier returns 0 when no such name exists.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.gartelor");
    }

    private static String string(String name) {
        return RuntimeEnvironment.getApplication().getString(RuntimeEnvironment.getApplication()
                .getResources().getIdentifier(name, "string", "com.gartelor"));
    }

    private static boolean logged(String tag, String part) {
        return Logs.count(tag, part) > 0;
    }

    @Test
    public void appStartFillsTheAdRulesForTheServersCase() {
        // The assertions read the app's live map, so after initAdConfig the same reference shows
        // the new values.
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        Map map = app.adconfigPrefMap;
        assertArrayEquals(new int[]{2, 3, 4, 8, 9}, (int[]) map.get("alwaysArray"));
        assertArrayEquals(new int[]{1, 5, 6, 7, 10}, (int[]) map.get("otherArray"));
        assertArrayEquals(new int[]{1, 4, 5, 6, 7, 10}, (int[]) map.get("originalArray"));
        // assertEquals compares boxed objects, so the Integer 0 and the Float 0.f must match the
        // boxed types stored in the map.
        assertEquals(0, map.get("otherPrecent"));
        assertEquals(0.f, map.get("originalDelayTime"));

        // The finally block puts ruleCase back to 0 even if initAdConfig throws, so no later test
        // runs under case 4.
        a_2.ruleCase = 4;
        try {
            app.initAdConfig();
        } finally {
            a_2.ruleCase = 0;
        }
        assertEquals(100, map.get("otherPrecent"));
        assertEquals(1.0f, map.get("originalDelayTime"));
        assertTrue(logged("GameApplication", "In case 4 is4"));
    }

    @Test
    public void productCodeComesFromTheAsset() {
        assertEquals("YOUR_PRODUCT_CODE", ((GameApplication) RuntimeEnvironment.getApplication()).getProductCode());
    }

    @Test
    public void consentIsAskedOnceBeforeTheSplashAd() {
        // setup() runs create, start and resume, so the page is fully shown before it is clicked.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        page.findViewById(id("btn_start")).performClick();
        // With the box unticked, the start button only shows this toast: nothing is started and
        // the page stays open.
        assertEquals("请先勾选\"我已详细阅读并理解以下内容\"", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(page));
        assertFalse(page.isFinishing());

        page.findViewById(id("checkBox")).performClick();
        page.findViewById(id("btn_start")).performClick();
        assertEquals(VivoLandSplashActivity.class.getName(), nextStarted(page));
        assertTrue(page.isFinishing());

        // A second launch in the same test finds the consent saved by the earlier click, skips the
        // page, forwards to the splash and finishes.
        PrivacyPolicyActivity relaunch = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(VivoLandSplashActivity.class.getName(), nextStarted(relaunch));
        assertTrue(relaunch.isFinishing());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirDialog() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView tips = page.findViewById(id("tv_tips"));
        // getSpans returns the links in text order, so index 0 is the terms link and index 1 is
        // the privacy link, matching expected.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        String[][] expected = {{"使用许可及服务协议", string("user_terms")}, {"游戏隐私政策", string("privacy_tips")}};
        for (int i = 0; i < expected.length; i++) {
            links[i].onClick(tips);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(expected[i][0], ((TextView) dialog.findViewById(id("tv_note"))).getText().toString());
            assertEquals(expected[i][1], ((TextView) dialog.findViewById(id("tv_privacy_tips"))).getText().toString());
            // The dialog is 80% of the display width, truncated by the int cast. A 480 px display
            // gives 384.
            assertEquals((int) (page.getWindowManager().getDefaultDisplay().getWidth() * 0.8),
                    dialog.getWindow().getAttributes().width);
            dialog.findViewById(id("btn_enter")).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void splashAdLoadsInLandscapeSwallowsBackAndEndsInTheChannelSplash() {
        VivoLandSplashActivity splash = Robolectric.buildActivity(VivoLandSplashActivity.class).setup().get();
        assertTrue(logged("VivoSplashAd", "fetchTimeout=3000 appTitle=" + string("app_name")));
        assertTrue(logged("VivoSplashAd", "orientation=2"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both the back and the home key codes are reported as handled, and neither starts another
        // screen.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, back));
        assertNull(nextStarted(splash));
        // After 3000 ms, the same value as fetchTimeout, the splash moves on to SplashActivity.
        idleFor(3000);
        assertEquals(SplashActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        String posId = Constants.SPLASH_POS_ID;
        // With an empty position id the splash moves on without waiting, so running the tasks due
        // now is enough.
        Constants.SPLASH_POS_ID = "";
        try {
            VivoLandSplashActivity noAd = Robolectric.buildActivity(VivoLandSplashActivity.class).setup().get();
            idleFor(0);
            assertEquals(SplashActivity.class.getName(), nextStarted(noAd));
        } finally {
            Constants.SPLASH_POS_ID = posId;
        }
    }

    @Test
    public void splashNeedsStatisticsOnlyBeforeItsSecondStart() {
        // Only create has run. needStatistics(true) is true before the first start and false after
        // it, while needStatistics(false) turns false only after a second start.
        ActivityController<VivoLandSplashActivity> controller = Robolectric.buildActivity(VivoLandSplashActivity.class).create();
        assertTrue(controller.get().needStatistics(true));
        controller.start();
        assertFalse(controller.get().needStatistics(true));
        assertTrue(controller.get().needStatistics(false));
        controller.stop().start();
        assertFalse(controller.get().needStatistics(false));
    }

    @Test
    public void channelSplashIsWhiteThenOpensTheHealthAdvice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View background = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // 0xffffffff is opaque white.
        assertEquals(0xffffffff, ((ColorDrawable) background.getBackground()).getColor());
        idleFor(2000);
        assertEquals(HealthSplashActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void healthAdviceShowsFullScreenAndOpensTheGameAfterFiveSeconds() {
        HealthSplashActivity health = Robolectric.buildActivity(HealthSplashActivity.class).setup().get();
        assertTrue((health.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup root = (ViewGroup) ((ViewGroup) health.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) root.getChildAt(0)).getDrawable());
        // Pressing back does not shorten the wait.
        health.onBackPressed();
        // Idling 4999 ms and then 1 ms pins the delay at exactly 5000 ms.
        idleFor(4999);
        assertNull(nextStarted(health));
        assertFalse(health.isFinishing());
        idleFor(1);
        assertEquals(UnityPlayerActivity.class.getName(), nextStarted(health));
        assertTrue(health.isFinishing());
    }
}
