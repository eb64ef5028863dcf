// Stand-in for the web engine's org.chromium.base.ThreadUtils: the engine's UI thread and posting to it.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static Handler sUiThreadHandler;

    private ThreadUtils() {
    }

    public static synchronized void setUiThread(Looper looper) {
        sUiThreadHandler = new Handler(looper);
    }

    private static synchronized Handler getUiThreadHandler() {
        if (sUiThreadHandler == null) {
            sUiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sUiThreadHandler;
    }

    public static void postOnUiThread(Runnable task) {
        getUiThreadHandler().post(task);
    }

    public static boolean runningOnUiThread() {
        return getUiThreadHandler().getLooper() == Looper.myLooper();
    }
}
