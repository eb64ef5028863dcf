/*
 * Asks the Play services library, reached only by reflection, whether it is usable on this device.
 * The library's singleton is fetched once when this class's own singleton is built.
 * checkPlayServices then invokes the library's availability check on it, caching the resolved
 * Method.
 */
package com.zalvilor.android.browser.location.googleplay;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective wrapper around the Play services availability check.
 */
 class GoogleApiAvailability {

    private static Class<?> apiAvailabilityClass = GoogleClassHolder.getInstance().getApiAvailabilityClass();

    private Object instance;
    private Method getInstanceMethod;

    {
        // The library singleton comes from its static getInstance; a lookup or call failure is
        // printed and leaves instance null.
        try {
            if (getInstanceMethod == null && apiAvailabilityClass != null) {
                getInstanceMethod = apiAvailabilityClass.getMethod("getInstance");
            }

            if (getInstanceMethod != null) {
                instance = getInstanceMethod.invoke(null);
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private GoogleApiAvailability() {
    }

    private Method isAvailableMethod;

    public int checkPlayServices(Context context) {
        // Returns -1 when the library class is absent or any reflective step fails; otherwise it
        // returns the library's own code, which isPlayServicesAvailable treats as available only
        // when it is 0.
        int result = -1;

        if (apiAvailabilityClass == null) {
            return result;
        }

        try {
            if (isAvailableMethod == null) {
                isAvailableMethod = apiAvailabilityClass.getMethod("isGooglePlayServicesAvailable",
                        Context.class);
            }

            result = (Integer) isAvailableMethod.invoke(instance, context);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lazily initialized singleton holder.
     *
     */
    static class SingleHolder {
        static GoogleApiAvailability instance = new GoogleApiAvailability();
    }

    public static GoogleApiAvailability getInstance() {
        return SingleHolder.instance;
    }
}
