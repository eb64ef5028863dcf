package startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import appstate.AppStartupState;

/**
 * Keeps the activity stack and the activity in front.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (ActivityStackTracker.records) {
            ActivityStackTracker.records.add(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppStartupState.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityStackTracker.records) {
            ActivityStackTracker.records.remove(activity.getClass().getName());
        }
        if (AppStartupState.activity == activity) {
            AppStartupState.activity = null;
        }
    }
}
