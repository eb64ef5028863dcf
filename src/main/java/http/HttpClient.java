package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs enqueued calls, one at a time, on a background thread.
 */
public class HttpClient {
    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "UnionHttp");
        t.setDaemon(true);
        return t;
    });
}
