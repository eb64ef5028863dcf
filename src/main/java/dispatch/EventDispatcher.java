package dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the app's threads. Thread types: 0 the background thread, 1 the worker thread,
 * 2 the main thread, any other non-negative type the background thread; a negative type runs the
 * task on the main thread once it is idle. execute() hands a task to the shared pool.
 */
public final class EventDispatcher {
    public static final HandlerThread backgroundThread = startThread("EventDispatcher.background");
    public static final HandlerThread workerThread = startThread("EventDispatcher.worker");
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final Handler sBackground = new Handler(backgroundThread.getLooper());
    private static final Handler sWorker = new Handler(workerThread.getLooper());
    private static final android.util.SparseArray<Handler> sOverrides = new android.util.SparseArray<>();
    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    private EventDispatcher() {
    }

    private static HandlerThread startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    private static Handler handler(int type) {
        Handler override;
        synchronized (sOverrides) {
            override = sOverrides.get(type);
        }
        if (override != null) {
            return override;
        }
        if (type == 2) {
            return sMain;
        }
        return type == 1 ? sWorker : sBackground;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws when called off the main thread. */
    public static void assertMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /** From now on, tasks of the type run on handler (the browser moves all work to the main thread when it exits); null undoes it. */
    public static void register(int type, Handler handler) {
        synchronized (sOverrides) {
            if (handler == null) {
                sOverrides.remove(type);
            } else {
                sOverrides.put(type, handler);
            }
        }
    }

    /** Queues task on the thread of the type. */
    public static void register(int type, Runnable task) {
        handler(type).post(task);
    }

    /** Runs task on the main thread. */
    public static void post(Runnable task) {
        sMain.post(task);
    }

    /** Posts task on the thread of the given type. */
    public static void post(int type, Runnable task) {
        post(type, task, null);
    }

    /** Takes task off every thread's queue. */
    public static void removeTask(Runnable task) {
        sMain.removeCallbacks(task);
        sBackground.removeCallbacks(task);
        sWorker.removeCallbacks(task);
        synchronized (sOverrides) {
            for (int i = 0; i < sOverrides.size(); i++) {
                sOverrides.valueAt(i).removeCallbacks(task);
            }
        }
    }

    public static void execute(Runnable task) {
        sPool.execute(task);
    }

    /** Posts task on the thread of the given type; token, if not null, groups it for removal. */
    public static void post(int type, Runnable task, Object token) {
        if (type < 0) {
            sMain.post(() -> Looper.myQueue().addIdleHandler(() -> {
                task.run();
                return false;
            }));
            return;
        }
        handler(type).postAtTime(task, token, SystemClock.uptimeMillis());
    }

    public static void postDelayed(int type, Runnable task, long delayMillis) {
        handler(type < 0 ? 2 : type).postDelayed(task, delayMillis);
    }

    /** Drops task where it waits on the app's threads. */
    public static void removeCallbacks(Runnable task) {
        removeTask(task);
    }

    /** A task that the code running it reads a result from, set before run. */
    public abstract static class Callback implements Runnable {
        public Object result;
    }
}
