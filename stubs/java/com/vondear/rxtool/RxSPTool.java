package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the RxTool library (not served here): string values kept in one SharedPreferences
 * file. getString and getContent read the same store; a missing key reads as "".
 */
public class RxSPTool {

    private static final String FILE = "rx_sp_tool";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Same value as getString. */
    public static String getContent(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Removes the value stored under key. The app passes the key first and either the key again
     * or "" second; the second argument is not needed to find the value.
     */
    public static void clearPreference(Context context, String key, String alias) {
        prefs(context).edit().remove(key).apply();
    }
}
