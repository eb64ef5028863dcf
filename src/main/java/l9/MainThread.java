package l9;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        getHandler().post(task);
    }

    /** Runs the task at once when called on the main thread, otherwise posts it there. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Runs the task before any other posted work. */
    public static void postNow(Runnable task) {
        getHandler().postAtFrontOfQueue(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        getHandler().postDelayed(task, delayMillis);
    }
}
