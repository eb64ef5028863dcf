package netenv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state that the feed's requests read, taken again when the network changes.
 */
public final class NetEnvironment {
    private static Context appContext;
    public static volatile boolean connected;

    private NetEnvironment() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        update();
    }

    public static void update() {
        if (appContext == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
        ObserverRegistry.notifyChanged();
    }
}
