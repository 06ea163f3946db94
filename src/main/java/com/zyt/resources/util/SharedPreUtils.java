/*
 * Reads and writes ints in one private preferences file that every caller shares; writes use
 * apply, so they take effect in memory at once and reach disk in the background.
 */
package com.zyt.resources.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {

    private static final String NAME = "zyt_resources_prefs";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
