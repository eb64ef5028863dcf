/*
 * Reads and writes booleans in the default SharedPreferences. The preferences and one editor are
 * cached in static fields from the first context passed, and each write is committed
 * synchronously.
 */
package com.ralsadex.mibc.common.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtil {
    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor editor = null;

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        if (editor == null) {
            editor = prefs.edit();
        }

        editor.putBoolean(key, value);
        editor.commit();
    }
}
