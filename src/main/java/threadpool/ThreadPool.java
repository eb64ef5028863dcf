package threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool of the ad controllers' stat tasks.
 */
public final class ThreadPool {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ThreadPool() {
    }
}
