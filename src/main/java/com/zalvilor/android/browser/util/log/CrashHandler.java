/*
 * Singleton that init installs as the default uncaught exception handler for all threads, after
 * saving the handler that was installed before. Each uncaught throwable is first written to a
 * crash file through CrashWriter and then passed to that saved handler.
 */
package com.zalvilor.android.browser.util.log;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        synchronized (CrashHandler.class) {
            if (instance == null) {
                instance = new CrashHandler();
            }
            return instance;
        }
    }

    /**
     * The context given here is handed to CrashWriter.getInstance, which keeps it only if that
     * call creates the writer.
     */
    public void init(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
        // saveCrash writes the file on this thread, so it is written before the default handler runs.
        handleException(paramThrowable);
        defaultHandler.uncaughtException(paramThread, paramThrowable);
    }

    private void handleException(Throwable paramThrowable) {
        if (paramThrowable != null) {
            CrashWriter.getInstance(context).saveCrash(paramThrowable);
        }
    }
}
