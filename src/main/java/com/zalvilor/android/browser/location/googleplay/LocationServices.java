/*
 * Reaches the fused location API of Play services by reflection. The static API field is read once
 * at class initialization and handed to the client builder. getLastLocation lazily reads
 * FusedLocationApi and its getLastLocation method, caches both, and calls it with the unwrapped
 * library client.
 */
package com.zalvilor.android.browser.location.googleplay;

import android.location.Location;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class LocationServices {

    private static final Class servicesClass = GoogleClassHolder.getInstance().getLocationServicesClass();

    private static Object api;

    private static Object fusedLocationApi;

    private static Method getLastLocationMethod;

    static {
        try {
            // A failed read is printed and leaves api null, which getApi then returns.
            api = servicesClass.getField("API").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static Object getApi() {
        return api;
    }

    public static Location getLastLocation(GoogleApiClient apiClient) {
        Location location = null;

        try {
            // Both values are refreshed together if either is missing, and the method is looked up
            // on the runtime class of the FusedLocationApi object.
            if (getLastLocationMethod == null ||
                fusedLocationApi == null) {
                fusedLocationApi = servicesClass.getField("FusedLocationApi")
                        .get(null);
                getLastLocationMethod = fusedLocationApi.getClass()
                        .getMethod("getLastLocation",
                                GoogleClassHolder.getInstance()
                                .getGoogleApiClientClass());
            }

            // Returns null when any reflective step fails, as well as when the library has no last
            // fix.
            location = (Location) getLastLocationMethod.invoke(fusedLocationApi, apiClient.getWrappedClient());
        } catch (NoSuchFieldException | IllegalAccessException
                | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return location;
    }
}
