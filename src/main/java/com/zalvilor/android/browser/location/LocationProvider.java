package com.zalvilor.android.browser.location;

/**
 * Source of a single asynchronous location result delivered through a LocationCallback.
 */
public interface LocationProvider {

    /**
     * Try related location async.
     * @param callback see LocationCallback .
     */
    void requestLocation(LocationCallback callback);
}
