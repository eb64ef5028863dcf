/*
 * Runs callers' Runnables on one of four Android handlers chosen by an int type, starting the
 * three non-main HandlerThreads lazily on first use. post wraps each Runnable in a wrapper that
 * clears its bookkeeping, runs it with any Throwable logged, then posts an optional follow-up
 * Runnable to the caller's looper or the main one. pendingRunnables maps each caller Runnable to
 * its wrapper and type, so removeRunnable can cancel a post that has not started yet.
 */
package com.uc.channelsdk.base.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.uc.channelsdk.base.util.Logger;

import java.util.HashMap;

public class ThreadManager {
    public static final int THREAD_BACKGROUND = 0;
    public static final int THREAD_UI = 2;
    public static final int THREAD_WA = 3;
    public static final int THREAD_WORK = 1;
    public static volatile Handler backgroundHandler;
    public static HandlerThread backgroundThread;
    public static Handler mainHandler;
    /**
     * Keyed by the caller's Runnable, not the wrapper, and always locked on the map itself.
     * Posting the same Runnable twice replaces the entry, so only the latest wrapper can then be
     * cancelled.
     */
    public static final HashMap<Object, RunnableMap> pendingRunnables = new HashMap<>();
    public static volatile Handler waHandler;
    public static HandlerThread waThread;
    public static volatile Handler workHandler;
    public static HandlerThread workThread;

    public static synchronized void createMainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void post(int threadType, final Runnable runnable) {
        post(threadType, runnable, null, false, 0);
    }

    /**
     * Type 0 maps to background, 1 to work, 3 to the wa thread, and 2 or any other value to main.
     * A null runnable is ignored, and the delay is in milliseconds as Handler.postDelayed takes
     * it.
     */
    public static void post(int threadType, final Runnable runnable, final Runnable after, final boolean isMainThread, long delay) {
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            createMainThread();
        }
        Handler handler = null;
        if (threadType != 0) {
            if (threadType != 1) {
                if (threadType != 2) {
                    if (threadType != 3) {
                        handler = mainHandler;
                    } else {
                        // Double-checked creation: the volatile handler is tested without the
                        // lock, then the thread field under the class lock, so concurrent first
                        // posts start one thread. HandlerThread.getLooper blocks until the new
                        // thread's looper exists.
                        if (waHandler == null) {
                            synchronized (ThreadManager.class) {
                                if (waThread == null) {
                                    waThread = new HandlerThread("WaHandler", 5);
                                    waThread.start();
                                    waHandler = new Handler(waThread.getLooper());
                                }
                            }
                        }
                        handler = waHandler;
                    }
                } else {
                    handler = mainHandler;
                }
            } else {
                if (workHandler == null) {
                    synchronized (ThreadManager.class) {
                        if (workThread == null) {
                            workThread = new HandlerThread("WorkHandler", 5);
                            workThread.start();
                            workHandler = new Handler(workThread.getLooper());
                        }
                    }
                }
                handler = workHandler;
            }
        } else {
            if (backgroundHandler == null) {
                synchronized (ThreadManager.class) {
                    if (backgroundThread == null) {
                        backgroundThread = new HandlerThread("BackgroundHandler", 10);
                        backgroundThread.start();
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    }
                }
            }
            handler = backgroundHandler;
        }
        if (handler == null) {
            return;
        }
        // The callback runs on the caller's looper (or the main one) unless it is forced onto the main thread
        Looper looper = null;
        // The looper is captured now, on the posting thread, not on the thread that later runs the
        // task.
        if (!isMainThread) {
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                looper = myLooper;
            } else {
                looper = mainHandler.getLooper();
            }
        }
        final Looper looper2 = looper;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The entry is dropped before the task body runs, so once execution begins
                // removeRunnable finds no entry and returns.
                synchronized (ThreadManager.pendingRunnables) {
                    ThreadManager.pendingRunnables.remove(runnable);
                }
                try {
                    runnable.run();
                } catch (Throwable th) {
                    Logger.d("ThreadManager", "Exception Occurred", th);
                }
                if (after != null) {
                    // isMainThread is tested first because looper2 is null in that case and must
                    // not reach new Handler. A captured main looper reuses mainHandler instead of
                    // building a new Handler.
                    if (isMainThread || looper2 == ThreadManager.mainHandler.getLooper()) {
                        ThreadManager.mainHandler.post(after);
                    } else {
                        new Handler(looper2).post(after);
                    }
                }
            }
        };
        // Registered before postDelayed so that, with zero delay on another thread, the wrapper
        // cannot remove the entry before it exists and leave a stale one behind.
        synchronized (pendingRunnables) {
            RunnableMap runnableMap = new RunnableMap();
            runnableMap.runnable = r;
            runnableMap.type = threadType;
            pendingRunnables.put(runnable, runnableMap);
        }
        handler.postDelayed(r, delay);
    }

    public static void postDelayed(int threadType, final Runnable runnable, long delay) {
        post(threadType, runnable, null, false, delay);
    }

    /**
     * Pairs a wrapper Runnable with its thread type; post always fills both fields, so getType
     * never unboxes a null type for entries made there.
     */
    public static class RunnableMap {
        public Runnable runnable;
        public Integer type;

        public Runnable getRunnable() {
            return this.runnable;
        }

        public int getType() {
            return this.type.intValue();
        }
    }

    /**
     * The stored type is not consulted: removeCallbacks is called for the wrapper on every handler
     * that exists, and it does nothing on handlers that never received it. Posts already running
     * or finished have no entry and are left alone.
     */
    public static void removeRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        RunnableMap runnableMap = null;
        synchronized (pendingRunnables) {
            runnableMap = pendingRunnables.get(runnable);
        }
        if (runnableMap == null) {
            return;
        }
        Runnable runnable2 = runnableMap.getRunnable();
        if (runnable2 != null) {
            if (backgroundHandler != null) {
                backgroundHandler.removeCallbacks(runnable2);
            }
            if (workHandler != null) {
                workHandler.removeCallbacks(runnable2);
            }
            if (waHandler != null) {
                waHandler.removeCallbacks(runnable2);
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacks(runnable2);
            }
        }
        synchronized (pendingRunnables) {
            pendingRunnables.remove(runnable);
        }
    }
}
