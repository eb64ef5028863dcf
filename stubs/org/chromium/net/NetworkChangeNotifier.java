// Stand-in for the web engine's org.chromium.net.NetworkChangeNotifier: the current connection type in the
// engine's numbering (0 unknown, 1 ethernet, 2 wifi, 3 2G, 4 3G, 5 4G, 6 none, 7 bluetooth).
package org.chromium.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.chromium.base.ContextUtils;

public final class NetworkChangeNotifier {
    private static final NetworkChangeNotifier sInstance = new NetworkChangeNotifier();

    public static NetworkChangeNotifier a() {
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    public int getCurrentConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 6;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
                        return 3;
                    case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                        return 5;
                    default:
                        return 4;
                }
            default:
                return 0;
        }
    }
}
