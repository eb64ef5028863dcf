package com.uc.webkit;

/**
 * Geolocation permission answers of the core.
 */
public final class CoreGeolocationPermissions {
    private CoreGeolocationPermissions() {
    }

    /** Answers a page's geolocation request: the origin, whether it is allowed, whether to keep it. */
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
