package com.ralsadex.base.thread;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads for short jobs.
 */
public class ThreadPool {

    private static final ExecutorService executor = Executors.newCachedThreadPool(
            new PriorityThreadFactory("ralsadex-pool", Process.THREAD_PRIORITY_BACKGROUND));

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
