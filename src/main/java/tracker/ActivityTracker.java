package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the host's activity in the foreground, for ads that need one to show.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();
    private WeakReference<Activity> mResumed = new WeakReference<>(null);

    private ActivityTracker() {
    }

    /** The resumed activity, or null when none is in the foreground. */
    public Activity getResumedActivity() {
        return mResumed.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mResumed.get() == activity) {
            mResumed = new WeakReference<>(null);
        }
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
