package com.gartelor;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the app logged during a test.
 */
public class Logs {

    /** How many lines under the tag contain the part. */
    public static int count(String tag, String part) {
        int found = 0;
        // The match is by substring and counts lines, not occurrences. A short part such as
        // "login" also matches any longer message that contains it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                found++;
            }
        }
        return found;
    }
}
