package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread of the stat uploader's file work.
 */
public final class TaskExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();

    private TaskExecutors() {
    }
}
