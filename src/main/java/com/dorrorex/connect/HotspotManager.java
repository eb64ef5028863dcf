package com.dorrorex.connect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import h9.HotspotStateListener;

/**
 * The hotspot that another device joins: a local-only hotspot of the system, whose name and key
 * the system picks.
 */
public class HotspotManager {
    public static final int STATE_ENABLED = 13;
    public static final int STATE_FAILED = 14;
    public static final int STATE_NO_LOCATION = 16;

    private final WifiManager wifiManager;
    public HotspotStateListener stateListener;
    private WifiManager.LocalOnlyHotspotReservation reservation;

    public HotspotManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void open(HotspotStateListener listener) {
        stateListener = listener;
        if (Build.VERSION.SDK_INT < 26 || wifiManager == null) {
            report(STATE_FAILED, null, 0);
            return;
        }
        try {
            wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                @Override
                public void onStarted(WifiManager.LocalOnlyHotspotReservation started) {
                    reservation = started;
                    report(STATE_ENABLED, started.getWifiConfiguration(), 0);
                }

                @Override
                public void onFailed(int reason) {
                    report(STATE_FAILED, null, reason);
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            report(STATE_NO_LOCATION, null, 0);
        } catch (IllegalStateException e) {
            report(STATE_FAILED, null, 0);
        }
    }

    /** Ends the hotspot; with restoreWifi, Wi-Fi is switched on again. */
    public void close(boolean restoreWifi) {
        if (reservation != null) {
            reservation.close();
            reservation = null;
        }
        if (restoreWifi && wifiManager != null) {
            wifiManager.setWifiEnabled(true);
        }
    }

    private void report(int state, WifiConfiguration configuration, int reason) {
        HotspotStateListener listener = stateListener;
        if (listener != null) {
            listener.onApStateChanged(state, configuration, reason);
        }
    }
}
