package appstatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the default network is up, kept by DefaultNetworkCallback.
 */
public final class NetworkMonitor {
    public static final AtomicBoolean registered = new AtomicBoolean();
    public static volatile boolean connected;

    private NetworkMonitor() {
    }
}
