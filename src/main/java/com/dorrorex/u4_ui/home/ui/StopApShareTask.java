/*
 * Takes down the sharing hotspot. It closes ConfigManager's HotspotManager, passing its
 * restoreWifi flag, detaches that manager's state listener, and then sets restoreWifi back to
 * false.
 */
package com.dorrorex.u4_ui.home.ui;

import com.dorrorex.connect.HotspotManager;

import config.ConfigManager;

public final class StopApShareTask implements Runnable {
    @Override
    public final void run() {
        ConfigManager manager = ConfigManager.getInstance();

        boolean restoreWifi = manager.restoreWifi;
        HotspotManager hotspotManager = manager.hotspotManager;
        if (hotspotManager != null) {
            hotspotManager.close(restoreWifi);
        }

        hotspotManager = ConfigManager.getInstance().hotspotManager;
        if (hotspotManager != null) {
            hotspotManager.stateListener = null;
        }

        ConfigManager.getInstance().restoreWifi = false;
    }
}
