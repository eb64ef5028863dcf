package com.zalvilor.android.browser.location.googleplay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.zalvilor.android.browser.location.LocationCallback;
import com.zalvilor.android.browser.location.LocationProvider;
import com.zalvilor.android.browser.location.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetching currently location use fused location provider
 * yourself, above Google play service.
 *
 */
public class GooglePlayLocationProvider implements LocationProvider,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private Context context;

    private GoogleApiClient apiClient;

    private List<LocationCallback> callbacks = new ArrayList<>();

    private GooglePlayLocationProvider(Context context) {
        this.context = context;
        // The client is built here but not connected; connection starts with the first request
        // that finds it disconnected.
        buildClient(context);
    }

    public static boolean isAvailable(Context context) {
        // Loading the classes comes first so the availability check never runs against missing
        // classes.
        return GoogleClassHolder.loadClasses()
            && isPlayServicesAvailable(context);
    }

    public static GooglePlayLocationProvider create(Context context) {
        return new GooglePlayLocationProvider(context);
    }

    /**
     * Initialize fused API client.
     * @param context context
     */
    protected synchronized void buildClient(Context context) {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addConnectionFailedListener(this)
                .addApi(LocationServices.getApi())
                .build();
    }

    /**
     * Add location async callback.
     * @param callback callback
     */
    private void addCallback(LocationCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Notify the registered asynchronous callbacks of the received
     * location (or of its absence), then clear them.
     * @param location location
     */
    private synchronized void notifyCallbacks(Location location) {
        for (LocationCallback callback : callbacks) {
            if (location != null) {
                callback.onLocationReceived(location);
            } else {
                callback.onError(LocationCallback.LOCATION_UNAVAILABLE);
            }
        }
        clearCallbacks();
    }

    /**
     * Check if play services is available.
     * @param context context
     * @return true if successfully connected to play service.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        // Zero is the library's success code; the -1 failure value reads as unavailable.
        return GoogleApiAvailability.getInstance().checkPlayServices(context) == 0;
    }

    /**
     * Request location.
     * <p>If already has location, directly to return.
     * or request the async callback will be called when
     * connection success or failure.
     * </p>
     * @param callback async message callback
     */
    @Override
    public void requestLocation(LocationCallback callback) {

        if (!LocationUtils.isLocationEnabled(context)) {
            callback.onError(LocationCallback.SERVICES_DISABLED);
            return;
        }

        if (!isPlayServicesAvailable(context)) {
            callback.onError(LocationCallback.SERVICE_UNAVAILABLE);
            return;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission
                .ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            callback.onError(LocationCallback.PERMISSION_DENIED);
            return;
        }

        // A connected client answers synchronously; otherwise the callback is queued and answered
        // from onConnected or onConnectionFailed.
        if (apiClient.isConnected()) {
            Location loc = LocationServices.getLastLocation(apiClient);
            if (loc != null) {
                callback.onLocationReceived(loc);
            } else {
                callback.onError(LocationCallback.LOCATION_UNAVAILABLE);
            }
        } else {
            addCallback(callback);
            // Requests arriving before the connection completes are queued and all answered by one
            // onConnected.
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission
                .ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission has since been revoked, queued callbacks are neither notified nor
            // cleared.
            return;
        }

        // A null fix notifies every queued callback with LOCATION_UNAVAILABLE.
        Location loc = LocationServices.getLastLocation(apiClient);
        if (loc != null) {
            notifyCallbacks(loc);
        } else {
            notifyCallbacks(null);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Queued callbacks stay registered across a reconnect and are answered when it completes.
        apiClient.reconnect();
    }

    /**
     * Notify the registered asynchronous
     * callback of the callback when a connection error occurs.
     * @param connectionResult connection result
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Every queued request fails with CONNECTION_FAILED; the result details are not used.
        for (LocationCallback callback : callbacks) {
            callback.onError(LocationCallback.CONNECTION_FAILED);
        }
        clearCallbacks();
    }
}
