/*
 * Tells whether a timestamp in seconds falls on a day inside one of a fixed table of inclusive
 * date ranges. It is reached through one lazily created shared instance.
 */
package com.qk.plugin.realname;

import java.text.SimpleDateFormat;

/**
 * 节假日判断：2026年法定节假日放假日期（含首尾）。
 */
public class HolidayUtils {

    /**
     * Each pair is a start and an end day in fixed-width yyyyMMdd digits, so string order matches
     * date order and compareTo can stand in for date comparison.
     */
    private static final String[][] HOLIDAYS = {
            {"20260101", "20260103"}, {"20260215", "20260223"}, {"20260404", "20260406"},
            {"20260501", "20260505"}, {"20260619", "20260621"}, {"20260925", "20260927"},
            {"20261001", "20261007"}};

    private static HolidayUtils instance = null;

    public static synchronized HolidayUtils getInstance() {
        if (null == instance) {
            instance = new HolidayUtils();
        }
        return instance;
    }

    /**
     * @param timestamp 秒，与 WriteTimeUtils.getStringDate 一样按本地日期 yyyyMMdd 比较
     */
    public boolean isHolidays(String timestamp) {
        // The seconds string becomes milliseconds (for example "1" becomes 1000) and is formatted
        // in the default time zone. A non-numeric string throws NumberFormatException.
        String date = new SimpleDateFormat("yyyyMMdd").format(Long.valueOf(timestamp) * 1000);
        for (String[] range : HOLIDAYS) {
            // Both ends are inclusive: a day equal to range[1] gives compareTo 0 and still counts.
            if (date.compareTo(range[0]) >= 0 && date.compareTo(range[1]) <= 0) {
                return true;
            }
        }
        return false;
    }
}
