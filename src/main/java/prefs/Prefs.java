package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import bz.AppContext;

/**
 * Counters of the share module, kept in its settings ("share_setting"), such as the bytes the
 * cleaner removed in all ("keyJunkCleanSize").
 */
public final class Prefs {
    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("share_setting", Context.MODE_PRIVATE);
    }

    public static long get(String key) {
        return prefs().getLong(key, 0);
    }

    public static void add(String key, long amount) {
        prefs().edit().putLong(key, get(key) + amount).apply();
    }
}
