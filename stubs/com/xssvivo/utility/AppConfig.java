/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the config that the SDK's server
 * would send: "timestamp" is now in seconds, "time_hours" and "time_mins" the local time now,
 * "loginLimit" the daily limit in seconds; an unknown key is "". setConfigValue overrides a key, null
 * clears that.
 */
package com.xssvivo.utility;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> values = new HashMap<>();

    public static AppConfig getInstance() {
        return instance;
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }

    public String getConfigValue(String key) {
        String value = values.get(key);
        if (value != null) {
            return value;
        }
        Calendar now = Calendar.getInstance();
        switch (key) {
            case "timestamp":
                return String.valueOf(now.getTimeInMillis() / 1000);
            case "time_hours":
                return String.valueOf(now.get(Calendar.HOUR_OF_DAY));
            case "time_mins":
                return String.valueOf(now.get(Calendar.MINUTE));
            case "loginLimit":
                return "5400";
            default:
                return "";
        }
    }
}
