package ng0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a thread chosen by kind: 1 the main thread, any other kind a background thread.
 */
public final class TaskExecutor {
    private static final ExecutorService sBackground = Executors.newSingleThreadExecutor();
    private static Handler sMain;

    private TaskExecutor() {
    }

    public static synchronized void execute(int kind, Runnable task) {
        if (kind == 1) {
            if (sMain == null) {
                sMain = new Handler(Looper.getMainLooper());
            }
            sMain.post(task);
        } else {
            sBackground.execute(task);
        }
    }
}
