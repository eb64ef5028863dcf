/*
 * Creates threads named with a shared prefix and a running number; each thread sets its own
 * Android thread priority when it starts, then runs its task.
 */
package com.ralsadex.base.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    /**
     * Starts at zero, so threads are named prefix-0, prefix-1 and so on.
     */
    private final AtomicInteger threadCounter = new AtomicInteger();

    private final String namePrefix;

    private final int threadPriority;

    public PriorityThreadFactory(String namePrefix, int threadPriority) {
        this.namePrefix = namePrefix;
        this.threadPriority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + "-" + threadCounter.getAndIncrement()) {

            @Override
            public void run() {
                // This is set inside run because Process.setThreadPriority applies to the calling
                // thread.
                android.os.Process.setThreadPriority(threadPriority);
                super.run();
            }

        };
    }

}
