package com.zalvilor.android.browser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalvilor.android.browser.Browser;

/**
 * State of the active network connection of the device.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = Browser.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Wi-Fi, Ethernet and 4G mobile count as fast; 2G, 3G and no connection do not.
     */
    public static boolean isFastNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return true;
            case ConnectivityManager.TYPE_MOBILE:
                return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE
                        || info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR;
            default:
                return false;
        }
    }
}
