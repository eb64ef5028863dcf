package com.zalvilor.android.browser.location;

import android.location.Location;

/**
 * Callback for one location request; exactly one of the two methods is expected per request, and
 * the int constants below are the codes passed to onError.
 */
public interface LocationCallback {
    /**
     * Location permission denied.
     */
    int PERMISSION_DENIED = 1;

    /**
     * Google play service unavailable.
     */
    int SERVICE_UNAVAILABLE = 2;

    /**
     * Connection Failed.
     */
    int CONNECTION_FAILED = 3;

    /**
     * Location unavailable.
     */
    int LOCATION_UNAVAILABLE = 4;

    /**
     * Service disabled.
     */
    int SERVICES_DISABLED = 5;

    /**
     * Next location.
     * @param location location
     */
    void onLocationReceived(Location location);

    /**
     * Next error.
     * @param error error
     */
    void onError(int error);
}
