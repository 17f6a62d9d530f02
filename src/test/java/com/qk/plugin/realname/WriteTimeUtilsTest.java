/*
 * Tests WriteTimeUtils, which keeps a per-uid count of seconds played in an internal file and in
 * the "shared_olt" preferences. The count grows by 60 each minute of main-looper time, and the
 * tests cover the limit dialogs for working days and holidays and the night block. The current
 * time comes from the AppConfig keys timestamp, time_hours and time_mins. setUp sets these keys
 * and tearDown clears them, so no later test sees them. Whether the file is read depends on the
 * storage permission.
 */
package com.qk.plugin.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartelor.ExitGuard;
import com.unity3d.player.UnityPlayerActivity;
import com.xssvivo.Sdk;
import com.xssvivo.utility.AppConfig;
import com.xssvivo.utility.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class WriteTimeUtilsTest {

    private static final String UID = "guest";
    private Activity activity;
    private WriteTimeUtils utils;

    /**
     * Gives local time in seconds as a string. Calendar months start at 0, so month 3 is passed as
     * index 2.
     */
    private static String seconds(int month, int day, int hour) {
        return String.valueOf(new GregorianCalendar(2026, month - 1, day, hour, 0).getTimeInMillis() / 1000);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Sdk.getInstance().onCreate(activity);
        config("timestamp", seconds(3, 10, 12));
        config("time_hours", "12");
        config("time_mins", "0");
        utils = new WriteTimeUtils();
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"timestamp", "time_hours", "time_mins"}) {
            // A null value clears the key.
            config(key, null);
        }
    }

    private static void config(String key, String value) {
        AppConfig.getInstance().setConfigValue(key, value);
    }

    /**
     * Granting READ_EXTERNAL_STORAGE is what makes writeTime read the file store.
     */
    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private String shared() {
        return activity.getSharedPreferences("shared_olt", Context.MODE_PRIVATE).getString(UID, null);
    }

    private void storeShared(String value) {
        activity.getSharedPreferences("shared_olt", Context.MODE_PRIVATE).edit().putString(UID, value).commit();
    }

    private static String file() {
        return FileUtils.getInstance().getFlagFromInternal(UID, "qk.olt.txt", "olTime");
    }

    /**
     * One minute of looper time is one tick of the count.
     */
    private static void minute() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    /**
     * In the limit dialog's layout, child 0 is the message and child 1 is the confirm button.
     */
    private static ViewGroup limitLayout(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) limitLayout(dialog).getChildAt(0)).getText().toString();
    }

    @Test
    public void firstCallSeedsBothStoresAndEachMinuteAddsSixty() {
        // With no stored value, the first call seeds both stores with 0. Each minute then adds 60
        // to both.
        grantStorage();
        utils.writeTime(activity, UID);
        assertEquals("0", file());
        assertEquals("0", shared());
        minute();
        assertEquals("60", file());
        assertEquals("60", shared());
        minute();
        assertEquals("120", shared());
    }

    @Test
    public void fileIsReadFirstWithPermissionAndOnlySharedPreferencesWithout() {
        // Without the permission the file is ignored: 120 from preferences plus 60 gives 180, and
        // the file keeps 600.
        FileUtils.getInstance().saveFlag2Internal(UID, "qk.olt.txt", "olTime", "600");
        storeShared("120");
        utils.writeTime(activity, UID);
        assertEquals("180", shared());
        assertEquals("600", file());

        // With the permission the file is read first: 600 plus 60 gives 660, written to both
        // stores.
        grantStorage();
        utils.writeTime(activity, UID);
        assertEquals("660", file());
        assertEquals("660", shared());

        // A file value of 0 does not replace the 660 in preferences: the next call gives 720.
        FileUtils.getInstance().saveFlag2Internal(UID, "qk.olt.txt", "olTime", "0");
        utils.writeTime(activity, UID);
        assertEquals("720", shared());
    }

    @Test
    public void workingDayLimitIsLoginLimitAndHolidayLimitIsThreeHours() {
        // 5340 + 60 would reach 5400 s, which is 1.5 hours, so the dialog opens and the count
        // stays at 5340. The next minute only sets isStop.
        storeShared("5340");
        utils.writeTime(activity, UID);
        assertTrue(latestDialogText().contains("1.5个小时"));
        assertEquals("5340", shared());
        minute();
        assertTrue(utils.isStop);
        assertEquals("5340", shared());

        // On a holiday the limit is 3 hours (10800 s), so 5340 can still grow to 5400, while 10740
        // + 60 hits the limit and opens the dialog.
        config("timestamp", seconds(10, 2, 12));
        utils = new WriteTimeUtils();
        utils.writeTime(activity, UID);
        assertEquals("5400", shared());
        storeShared("10740");
        utils.writeTime(activity, UID);
        assertTrue(latestDialogText().contains("3个小时"));
        assertEquals("10740", shared());
    }

    @Test
    public void holidaysAreThe2026DaysOff() {
        HolidayUtils holidays = HolidayUtils.getInstance();
        // Only the date part is compared, so hour 23 on a range's last day still counts, and both
        // range ends match.
        assertTrue(holidays.isHolidays(seconds(1, 1, 0)));
        assertTrue(holidays.isHolidays(seconds(2, 23, 23)));
        assertFalse(holidays.isHolidays(seconds(2, 24, 0)));
        assertTrue(holidays.isHolidays(seconds(10, 7, 12)));
        assertFalse(holidays.isHolidays(seconds(10, 8, 12)));
        assertFalse(holidays.isHolidays(seconds(3, 10, 12)));
    }

    @Test
    public void nightBlockAndItsDialogs() {
        // 21:59 plus the call's minute reaches hour 22, which sets time to 22 and opens the night
        // dialog.
        config("time_hours", "21");
        config("time_mins", "59");
        storeShared("60");
        utils.writeTime(activity, UID);
        assertEquals(22, utils.time);
        assertTrue(latestDialogText().contains("明日8:00"));

        config("timestamp", seconds(3, 10, 23));
        // Dialog type 3 says tomorrow at hour 23 and today at hour 7.
        utils.showDialog(activity, 3);
        assertTrue(latestDialogText().contains("明日8:00"));
        config("timestamp", seconds(3, 10, 7));
        utils.showDialog(activity, 3);
        assertTrue(latestDialogText().contains("今日8:00"));

        Button confirm = (Button) limitLayout(ShadowDialog.getLatestDialog()).getChildAt(1);
        assertEquals("确定", confirm.getText().toString());
        // The confirm button finishes the activity and exits on the next looper run. ExitGuard
        // checks that the exit is System.exit(0).
        confirm.performClick();
        ExitGuard.expectExit(() -> shadowOf(Looper.getMainLooper()).idle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopEndsTheTicksAndStartAloneDoesNotResumeButWriteTimeRestartsOneChain() {
        // stopWriteTime halts the ticks, and startWriteTime alone schedules none, so the value
        // stays "0".
        utils.writeTime(activity, UID);
        utils.stopWriteTime();
        minute();
        assertEquals("0", shared());
        utils.startWriteTime();
        minute();
        assertEquals("0", shared());

        // Calling writeTime again after a stop and start still leaves a single chain: one minute
        // adds 60 once (120 to 180), not twice.
        utils.writeTime(activity, UID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        utils.stopWriteTime();
        utils.startWriteTime();
        utils.writeTime(activity, UID);
        assertEquals("120", shared());
        minute();
        assertEquals("180", shared());
        // getStringDate formats the configured timestamp as yyyyMMdd, the same form HolidayUtils
        // compares.
        assertEquals("20260310", WriteTimeUtils.getStringDate());
    }
}
