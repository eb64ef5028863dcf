/*
 * Hands out the location provider for a context. The factory is a singleton created through a
 * holder class, and createProvider always returns a new AndroidLocationProvider.
 */
package com.zalvilor.android.browser.location;

import android.content.Context;

import com.zalvilor.android.browser.location.android.AndroidLocationProvider;

public class LocationProviderFactory {

    private LocationProviderFactory() {
    }

    /**
     * The holder is initialized only on the first getInstance call, and class initialization
     * ensures exactly one instance.
     */
    private static class SingleHolder {
        static LocationProviderFactory instance = new LocationProviderFactory();
    }

    public static LocationProviderFactory getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Create a suitable location provider.
     * @param context context
     * @return a provider.
     */
    public LocationProvider createProvider(Context context) {
        return AndroidLocationProvider.create(context);
    }
}
