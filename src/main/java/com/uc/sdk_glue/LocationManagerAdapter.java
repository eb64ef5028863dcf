package com.uc.sdk_glue;

import android.location.LocationListener;

import com.uc.webview.export.extension.ILocationManager;

/**
 * Holds the shell's location manager and the listener for cloud-config location updates.
 */
public final class LocationManagerAdapter {
    private static final LocationManagerAdapter sInstance = new LocationManagerAdapter();
    public volatile ILocationManager locationManager;
    public volatile LocationListener locationListener;

    public static LocationManagerAdapter getInstance() {
        return sInstance;
    }
}
