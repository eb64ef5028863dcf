package com.uc.channelsdk.activation.business.back;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the back handler which page is in front, so the back button goes onto the last page.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final BackHandlerHub backHandler;

    public ActivityLifecycleTracker(BackHandlerHub backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        backHandler.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        backHandler.onActivityPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
