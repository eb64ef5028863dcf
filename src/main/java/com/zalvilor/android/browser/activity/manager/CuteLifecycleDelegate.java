/*
 * Receives app-wide lifecycle callbacks from ActivityLifecycleLogger and writes each transition to
 * NLog. On entering the foreground it stamps the time in a static field other code can read. Then,
 * for the current activity from ActivityStackHelper, it reports activity on a new thread and
 * reports whether the launcher icon started the app.
 */
package com.zalvilor.android.browser.activity.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvilor.android.browser.analytics.stat.OALogger;
import com.ralsadex.tlog.nlog.NLog;

public class CuteLifecycleDelegate implements ActivityLifecycleLogger.ApplicationLifecycleDelegate {

    private static final String TAG = "CuteLifecycleDelegate";
    private ActivityLifecycleLogger lifecycleLogger;
    /**
     * Wall-clock time in milliseconds of the latest foreground entry; 0 until onEnterForeground
     * first runs.
     */
    public static long foregroundTimeMillis;

    @Override
    public int getSuspendTimeoutMillis() {
        // 60000 ms, one minute, handed to the lifecycle logger as the suspend timeout.
        return 60000;
    }

    @Override
    public void onWillEnterBackground(Context context) {
        NLog.d(TAG, "willEnterBackground");
    }

    @Override
    public void onEnterBackground(Context context) {
        NLog.d(TAG, "enterBackground");
    }

    @Override
    public void onBecomeActiveFromSuspend(Context context) {
        NLog.d(TAG, "becomeActiveFromSuspend");
    }

    @Override
    public void onEnterForeground(Context context) {
        NLog.d(TAG, "enterForeground");
        foregroundTimeMillis = System.currentTimeMillis();
        // With no current activity both reports are skipped, though the time above is still
        // stamped.
        final Activity activity = ActivityStackHelper.getCurrentActivity();
        if (activity != null) {
            // reportActive runs on its own thread, while reportLaunch below runs on the calling
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OALogger.reportActive(activity);
                }
            }).start();
            logLaunchSource(activity);
        }
    }

    public void setLifecycleLogger(ActivityLifecycleLogger lifecycleLogger) {
        this.lifecycleLogger = lifecycleLogger;
    }

    // 1 = started from the launcher icon, 4 = started any other way
    private void logLaunchSource(Activity activity) {
        Intent startIntent = activity.getIntent();
        int mLaunchSource;
        // Example: a launcher tap carries ACTION_MAIN with CATEGORY_LAUNCHER and gives 1; a link
        // opened with ACTION_VIEW gives 4.
        if (Intent.ACTION_MAIN.equals(startIntent.getAction())
                && startIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            mLaunchSource = 1;
        } else {
            mLaunchSource = 4;
        }

        OALogger.reportLaunch(mLaunchSource);
    }

}
