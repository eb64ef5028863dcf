package optimize;

import android.content.Context;
import android.os.Process;

/**
 * Raises the main thread's priority for start-up (stage 1 runs on the main thread).
 */
public class MainThreadPriorityOpt extends OptTask {
    private final int priority;

    public MainThreadPriorityOpt(String key, int priority) {
        super(key, 1);
        this.priority = priority;
    }

    @Override
    public void apply(Context context) {
        Process.setThreadPriority(priority);
    }
}
