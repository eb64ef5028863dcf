package startup;

import android.os.SystemClock;
import android.util.Log;

import java.util.EnumMap;

/**
 * When each start-up step was reached in this process (uptime, ms); a step counts once.
 */
public final class StartupStepManager {
    public enum Step {
        BeforeUcmobileCreate, BeforeInnerUcmobileCreate, BeforeInnerUcmobileCreateEnd, BeforeInnerUcmobileStart,
        BeforeMainStartupStep
    }

    private static final StartupStepManager sInstance = new StartupStepManager();
    private final EnumMap<Step, Long> times = new EnumMap<>(Step.class);

    public static StartupStepManager getInstance() {
        return sInstance;
    }

    public synchronized void markStep(Step step) {
        if (!times.containsKey(step)) {
            times.put(step, SystemClock.uptimeMillis());
            Log.i("StartupStep", step.name());
        }
    }
}
