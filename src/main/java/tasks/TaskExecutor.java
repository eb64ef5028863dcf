package tasks;

import java.util.concurrent.Callable;

import dispatch.EventDispatcher;

/**
 * Runs a task that computes a value on a thread of dispatch.EventDispatcher and hands the value
 * to its callback on the main thread; a task that fails hands on null.
 */
public final class TaskExecutor {
    /** Takes the value of a task. */
    public interface Callback<T> {
        void onResult(T value);
    }

    private TaskExecutor() {
    }

    public static <T> void submit(int type, final Callable<T> task, final Callback<T> callback) {
        EventDispatcher.post(type, new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = task.call();
                } catch (Exception e) {
                    value = null;
                }
                final T result = value;
                EventDispatcher.post(2, new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }
}
