/*
 * Stand-in for the ad-rule service's client (its remote config server can't be had here): it is
 * always ready, accepts any non-empty app key, and holds the rule case, 0 until set.
 */
package com.xss.zycsfcs.vivo;

import android.text.TextUtils;

public class a_2 {

    /** The rule case (0-4) that the server would send. */
    public static int ruleCase = 0;

    public static boolean c() {
        return true;
    }

    public static int a(String appKey) {
        return TextUtils.isEmpty(appKey) ? -1 : 1;
    }

    public static int b() {
        return ruleCase;
    }
}
