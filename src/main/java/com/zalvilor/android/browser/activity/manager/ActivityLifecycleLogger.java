package com.zalvilor.android.browser.activity.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Turns the activity callbacks of the process into app-level events: entering the foreground
 * when the first activity starts, the background when the last one stops, and becoming active
 * from suspend when the app comes back after more than the delegate's suspend timeout.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    public interface ApplicationLifecycleDelegate {
        int getSuspendTimeoutMillis();

        void onWillEnterBackground(Context context);

        void onEnterBackground(Context context);

        void onBecomeActiveFromSuspend(Context context);

        void onEnterForeground(Context context);
    }

    private final ApplicationLifecycleDelegate delegate;
    private int startedCount;
    private long backgroundSince;

    public ActivityLifecycleLogger(ApplicationLifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityStackHelper.setCurrentActivity(activity);
        if (startedCount++ == 0) {
            if (backgroundSince != 0
                    && System.currentTimeMillis() - backgroundSince > delegate.getSuspendTimeoutMillis()) {
                delegate.onBecomeActiveFromSuspend(activity);
            }
            delegate.onEnterForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStackHelper.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            delegate.onWillEnterBackground(activity);
            backgroundSince = System.currentTimeMillis();
            delegate.onEnterBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
