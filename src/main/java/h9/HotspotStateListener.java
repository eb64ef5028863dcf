package h9;

import android.net.wifi.WifiConfiguration;

/**
 * Told how the hotspot for inviting a device is doing: 13 on (with its name and key), 14 failed
 * (with the reason), 16 refused for want of location access.
 */
public interface HotspotStateListener {
    void onApStateChanged(int state, WifiConfiguration wifiConfiguration, int reason);
}
