package com.welvotro.sdk.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide worker pool. The core and maximum sizes are equal and the queue is unbounded, so at
 * most POOL_SIZE threads run and any extra tasks wait in the queue.
 */
public class PluginExecutor extends ThreadPoolExecutor {

    private static final int CORE_POOL_MAX_SIZE = 6;
    private static final int MIN_CPU_SIZE = 2;
    private static final int NORMAL_CPU_SIZE = 4;
    private static final int CORE_POOL_SIZE = 3;
    private static int POOL_SIZE = 2;
    private static int KEEP_ALIVE_TIME = 10;
    private static PluginExecutor mExecutor;

    private PluginExecutor() {
        super(POOL_SIZE,
                POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                sThreadFactory);
    }

    /**
     * Double-checked creation. The first call fixes the pool size and keep-alive from the values
     * setConfig stored.
     */
    public static PluginExecutor getInstance() {
        if (mExecutor == null) {
            synchronized (PluginExecutor.class) {
                if (mExecutor == null) {
                    mExecutor = new PluginExecutor();
                }
            }
        }
        return mExecutor;
    }

    /**
     * Running tasks are interrupted and queued ones are dropped. Clearing the reference lets the
     * next getInstance build a new pool.
     */
    public static void onExit() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    /**
     * Applies to the running executor, or else to the one created next.
     * @param poolSize core pool size, capped at {@link #CORE_POOL_MAX_SIZE}
     * @param keepAlive keep-alive time in seconds
     */
    public static void setConfig(int poolSize, int keepAlive){
        // Only the upper bound is enforced. Values at or below 6 pass through unchanged.
        if(poolSize > CORE_POOL_MAX_SIZE){
            poolSize = CORE_POOL_MAX_SIZE;
        }
        if(mExecutor != null){
            // On a live pool the core size changes. The maximum is raised first when the new
            // core size exceeds it, and otherwise stays at the size the pool was created with.
            if (poolSize > mExecutor.getMaximumPoolSize()) {
                mExecutor.setMaximumPoolSize(poolSize);
            }
            mExecutor.setCorePoolSize(poolSize);
            mExecutor.setKeepAliveTime(keepAlive, TimeUnit.SECONDS);
        }else {
            POOL_SIZE = poolSize;
            KEEP_ALIVE_TIME = keepAlive;
        }

    }

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public final Thread newThread(@NonNull Runnable r) {
            // The counter starts at 1 and is shared by every pool created here, so numbering
            // continues across onExit.
            return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
        }
    };


}
