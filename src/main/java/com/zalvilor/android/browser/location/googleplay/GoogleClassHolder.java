/*
 * Loads by name the seven Play services classes that the reflective wrappers need and keeps them
 * on one eagerly created instance. getInstance calls loadClasses until a load succeeds, logs each
 * failure, and always returns the instance. The getters on that instance yield null for classes
 * never loaded. The loaded flag is set only after every lookup succeeds, so a failed load is
 * retried on the next call.
 */
package com.zalvilor.android.browser.location.googleplay;

import com.zalvilor.android.browser.util.log.Logger;

/**
 * Holds the Play services classes loaded by reflection.
 *
 */
class GoogleClassHolder {

    private boolean loaded;

    private Class<?> googleApiClientClass;

    private Class<?> apiAvailabilityClass;

    private Class<?> locationServicesClass;

    private Class<?> connectionResultClass;

    private Class<?> connectionCallbacksClass;

    private Class<?> connectionFailedListenerClass;

    private Class<?> builderClass;

    private static final GoogleClassHolder instance = new GoogleClassHolder();

    public static GoogleClassHolder getInstance() {
        // Retried on every call while loading keeps failing, so an absent library costs a set of
        // lookups and a log line each time.
        if (!instance.loaded) {
            if (!loadClasses()) {
                Logger.log("Google play loading failure!");
            }
        }

        return instance;
    }

    /**
     * Load play classes.
     * @return true if classes have been initialized
     */
    public static boolean loadClasses() {
        // When already loaded, this returns true without touching the fields.
        boolean result = true;

        if (!instance.loaded) {
            // Lookups run in order and stop at the first missing class, and fields assigned before
            // it stay set. For example, if the LocationServices class is missing, the client and
            // availability classes are kept while the rest remain null.
            try {
                instance.googleApiClientClass =
                        Class.forName("com.google.android.gms.common.api.GoogleApiClient");
                instance.apiAvailabilityClass =
                        Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                instance.locationServicesClass =
                        Class.forName("com.google.android.gms.location.LocationServices");
                instance.connectionResultClass =
                        Class.forName("com.google.android.gms.common.ConnectionResult");

                // Nested classes are named with $, the binary name that Class.forName expects.
                instance.builderClass =
                        Class.forName("com.google.android.gms.common.api.GoogleApiClient$Builder");

                instance.connectionCallbacksClass =
                        Class.forName("com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks");
                instance.connectionFailedListenerClass =
                        Class.forName("com.google.android.gms.common"
                                + ".api.GoogleApiClient$OnConnectionFailedListener");
                instance.loaded = true;
            } catch (ClassNotFoundException cnfe) {
                result = false;
            }
        }

        return result;
    }

    private GoogleClassHolder() {
    }

    public Class<?> getGoogleApiClientClass() {
        return googleApiClientClass;
    }

    public Class<?> getApiAvailabilityClass() {
        return apiAvailabilityClass;
    }

    public Class<?> getLocationServicesClass() {
        return locationServicesClass;
    }

    public Class<?> getConnectionResultClass() {
        return connectionResultClass;
    }

    public Class<?> getConnectionCallbacksClass() {
        return connectionCallbacksClass;
    }

    public Class<?> getConnectionFailedListenerClass() {
        return connectionFailedListenerClass;
    }

    public Class<?> getBuilderClass() {
        return builderClass;
    }
}
