package ug;

import dispatch.EventDispatcher;

/**
 * Runs small network tasks of the feed on the shared pool.
 */
public final class TaskManager {
    private static final TaskManager sInstance = new TaskManager();

    public static TaskManager getInstance() {
        return sInstance;
    }

    public void submit(Runnable task) {
        EventDispatcher.execute(task);
    }
}
