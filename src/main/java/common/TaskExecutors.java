package common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors for work that must stay off the main thread.
 */
public final class TaskExecutors {
    private static volatile ExecutorService background;

    private TaskExecutors() {
    }

    /** A pool of daemon threads, made on first use; each task gets a free or a new thread. */
    public static Executor background() {
        if (background == null) {
            synchronized (TaskExecutors.class) {
                if (background == null) {
                    background = Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "background_task");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return background;
    }
}
