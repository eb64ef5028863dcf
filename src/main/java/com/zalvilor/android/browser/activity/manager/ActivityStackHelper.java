package com.zalvilor.android.browser.activity.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity the user sees last; ActivityLifecycleLogger keeps it current.
 */
public class ActivityStackHelper {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
