/*
 * Receives Wi-Fi broadcasts and turns each one into a call on a WifiStateListener. A caller passes
 * the wanted action strings to registerActions, which registers this receiver on the stored
 * context. onReceive then matches four actions, reads their extras and forwards them, ignoring any
 * other action.
 */
package com.dorrorex.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;

import java.util.ArrayList;

public class WifiReceiver extends BroadcastReceiver {
    public final Context context;
    public final WifiStateListener listener;

    public WifiReceiver(Context context, WifiStateListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public interface WifiStateListener {
        void onWifiStateChanged(int currentState, int previousState);
        void onWifiApStateChanged(int apState);
        void onConnectionChanged(NetworkInfo networkInfo, WifiInfo wifiInfo);
        void onScanResultsUpdated(boolean resultsUpdated);
    }

    /**
     * Empty bodies for every callback, so a subclass overrides only the ones it uses.
     */
    public static abstract class WifiStateAdapter implements WifiStateListener {
        @Override
        public void onWifiStateChanged(int currentState, int previousState) {}

        @Override
        public void onWifiApStateChanged(int apState) {}

        @Override
        public void onConnectionChanged(NetworkInfo networkInfo, WifiInfo wifiInfo) {}

        @Override
        public void onScanResultsUpdated(boolean resultsUpdated) {}
    }

    /**
     * Does nothing when no context was given. An empty list registers a filter that matches no
     * action.
     */
    public final void registerActions(ArrayList<String> actions) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        int flags = Build.VERSION.SDK_INT >= 33 ? 2 : 0;
        context.registerReceiver(this, filter, flags);
    }

    /**
     * Each equals check puts the constant first, so a null action falls through every branch. A
     * missing state extra reads as 4, a missing scan flag as false, and missing connection extras
     * reach the listener as null. With no listener, the broadcast is dropped.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        WifiStateListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            listener.onWifiApStateChanged(intent.getIntExtra("wifi_state", 4));
        } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            listener.onWifiStateChanged(intent.getIntExtra("wifi_state", 4), intent.getIntExtra("previous_wifi_state", 4));
        } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
            listener.onConnectionChanged((NetworkInfo) intent.getParcelableExtra("networkInfo"), (WifiInfo) intent.getParcelableExtra("wifiInfo"));
        } else if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
            listener.onScanResultsUpdated(intent.getBooleanExtra("resultsUpdated", false));
        }
    }
}
