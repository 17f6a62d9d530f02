/*
 * Ad app ID and per-format position IDs. GameApplication reads APP_ID, and the splash builder
 * reads SPLASH_POS_ID.
 */
package com.gartelor;

public class Constants {
    //App ID
    static public String APP_ID = "YOUR_APP_ID";

    //闪屏广告ID
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    //Banner广告ID
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    //插屏广告ID
    public static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    //激励视频ID
    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
}
