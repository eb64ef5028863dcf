package com.uc.webkit;

import com.uc.sdk_glue.LocationManagerAdapter;

/**
 * Where the core asks for locations: the shell's location manager, once set.
 */
public final class LocationBridge {
    private static final LocationBridge sInstance = new LocationBridge();
    private volatile LocationManagerAdapter locationManager;

    public static LocationBridge getInstance() {
        return sInstance;
    }

    public void setLocationManager(LocationManagerAdapter locationManager) {
        this.locationManager = locationManager;
    }
}
