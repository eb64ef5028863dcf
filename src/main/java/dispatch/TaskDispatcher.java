package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import session.AdRequestSession;

/**
 * Where controller work runs: delegate callbacks on the main thread (thread 2), request
 * sessions on a background thread.
 */
public final class TaskDispatcher {
    public static final int THREAD_MAIN = 2;
    private static final ExecutorService sSessions = Executors.newSingleThreadExecutor();
    private static Handler sMain;

    private TaskDispatcher() {
    }

    /** Runs task on the main thread for THREAD_MAIN, else on the session thread. */
    public static synchronized void post(int thread, Runnable task) {
        if (thread == THREAD_MAIN) {
            if (sMain == null) {
                sMain = new Handler(Looper.getMainLooper());
            }
            sMain.post(task);
        } else {
            sSessions.execute(task);
        }
    }

    public static void execute(AdRequestSession session) {
        sSessions.execute(session);
    }
}
