package fa;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import w30.NetworkMonitor;

/**
 * A small background task picked by its index.
 */
public final class IndexedRunnable implements Runnable {
    /** Registers NetworkMonitor.receiver on the monitor's thread and takes a first reading. */
    public static final int START_NETWORK_MONITOR = 10;

    private final int index;
    private final Context context;

    public IndexedRunnable(int index, Context context) {
        this.index = index;
        this.context = context;
    }

    @Override
    public void run() {
        switch (index) {
            case START_NETWORK_MONITOR: {
                Intent current = context.registerReceiver(NetworkMonitor.receiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, NetworkMonitor.handler);
                NetworkMonitor.receiver.onReceive(context, current);
                break;
            }
            default:
                break;
        }
    }
}
