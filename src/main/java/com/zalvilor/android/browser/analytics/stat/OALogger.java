package com.zalvilor.android.browser.analytics.stat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Usage statistics of the browser. Nothing is recorded before init(), which runs only once the
 * user has accepted the privacy policy; each record counts up in the "oa_stats" preferences.
 */
public class OALogger {

    private static final String TAG = "OALogger";
    private static final String PREFS_NAME = "oa_stats";

    private static Context context;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        Log.i(TAG, "statistics started");
    }

    public static void recordEvent(int eventId) {
        record("event_" + eventId);
    }

    /** 1 = shortcut created, 2 = shortcut already there. */
    public static void logShortcutEvent(int result) {
        record("shortcut_" + result);
    }

    public static void reportActive(Activity activity) {
        record("active_" + activity.getClass().getSimpleName());
    }

    /** 1 = started from the launcher icon, 4 = started any other way. */
    public static void reportLaunch(int source) {
        record("launch_" + source);
    }

    private static synchronized void record(String key) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        Log.i(TAG, "record " + key);
    }
}
