package optimize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the start-up optimisations stage by stage; a failing optimisation is logged and skipped.
 * Stage 3 runs when the first activity is resumed.
 */
public final class OptimizeManager implements Application.ActivityLifecycleCallbacks {
    private static final OptimizeManager sInstance = new OptimizeManager();
    public final List<OptTask> tasks = new ArrayList<>();
    public Context context;
    private boolean stage3Done;

    public static OptimizeManager getInstance() {
        return sInstance;
    }

    public boolean hasStage(int stage) {
        for (OptTask task : tasks) {
            if (task.stage == stage) {
                return true;
            }
        }
        return false;
    }

    public void runStage(int stage) {
        Log.i("OptimizeManager", "stage " + stage);
        for (OptTask task : new ArrayList<>(tasks)) {
            if (task.stage != stage || !task.isEnabled()) {
                continue;
            }
            try {
                task.apply(context);
            } catch (Throwable e) {
                Log.w("OptimizeManager", task.key + " not applied: " + e);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!stage3Done) {
            stage3Done = true;
            runStage(3);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}
