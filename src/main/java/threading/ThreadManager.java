package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's startup thread; posted tasks run one after another.
 */
public final class ThreadManager {
    private static final ExecutorService sThread = Executors.newSingleThreadExecutor();

    private ThreadManager() {
    }

    public static void post(Runnable task) {
        sThread.execute(task);
    }
}
