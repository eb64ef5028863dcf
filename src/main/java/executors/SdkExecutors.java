package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker thread of the SDK's startup tasks.
 */
public final class SdkExecutors {
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private SdkExecutors() {
    }
}
