/*
 * Stores and reads single values in one private preferences file. The setter is chosen by the
 * runtime type of the value being written, and the getter by the runtime type of the default
 * passed in.
 */
package com.gartelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按值的类型保存。
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_util";

    /**
     * Boolean and Long values keep their type. Any other value, including an Integer or null, is
     * stored through String.valueOf, so 5 becomes "5" and null becomes "null".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // no write failure is reported here.
        editor.apply();
    }

    /**
     * Read with a default of the kind that was written. A Boolean or Long default reads that type,
     * and any other default must be a String or null.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
