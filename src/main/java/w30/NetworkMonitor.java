package w30;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Network state shared by all stats instances of the process. The first DataWingsEnv.initInstance
 * starts the thread and the receiver; the receiver keeps connected and networkType current.
 */
public final class NetworkMonitor {
    public static volatile boolean initialized;
    public static HandlerThread thread;
    public static Handler handler;
    public static NetworkReceiver receiver;
    public static volatile boolean connected;
    /** A ConnectivityManager.TYPE_* value, -1 with no network. */
    public static volatile int networkType = -1;

    private NetworkMonitor() {
    }
}
