package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one at a time, in the order given, on one daemon thread.
 */
public class TaskExecutor {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LTStat");
        t.setDaemon(true);
        return t;
    });

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
