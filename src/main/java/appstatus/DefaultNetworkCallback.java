package appstatus;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Keeps NetworkMonitor.connected in step with the default network.
 */
public class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        NetworkMonitor.connected = true;
    }

    @Override
    public void onLost(Network network) {
        NetworkMonitor.connected = false;
    }
}
