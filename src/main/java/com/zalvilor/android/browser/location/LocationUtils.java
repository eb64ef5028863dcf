/*
 * Reports whether the device can deliver a location at all, by asking the system LocationManager
 * whether either the GPS or the network provider is switched on.
 */
package com.zalvilor.android.browser.location;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * Check if location service is enabled.
     * @param context context
     * @return true if enabled.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        boolean enableGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enableNetwork = locationManager.isProviderEnabled(LocationManager
                .NETWORK_PROVIDER);

        // One enabled provider is enough; the passive provider is not checked.
        if (enableGPS || enableNetwork) {
            return true;
        }
        return false;
    }
}
