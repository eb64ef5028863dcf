package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The device's active network, for the statistics that report its type.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /** null when there is no active network. */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
