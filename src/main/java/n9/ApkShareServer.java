package n9;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;

/**
 * A small web server on the invite hotspot from which the other device downloads this app's
 * package. status: 0 not started, 1 serving, -1 could not listen.
 */
public class ApkShareServer {
    public ExecutorService executor;
    public volatile ServerSocket serverSocket;
    public volatile int port;
    public volatile boolean running;
    public volatile int status;
    /** Where the invite was opened from, for the stats. */
    public String entry;
    public String apkPath;
}
