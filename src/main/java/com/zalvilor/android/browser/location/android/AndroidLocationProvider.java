/*
 * Supplies a one-shot location to a LocationCallback using only the platform LocationManager.
 * requestLocation first rejects the request when location services are off or neither location
 * permission is granted. It then answers at once with the newer of the GPS and network last-known
 * fixes. With no cached fix it queues the callback in the shared callbacks list and listens on GPS
 * and network, and the first update answers every queued callback. A timer posted on a Handler
 * falls back to the passive provider's last fix after TIMEOUT_MS.
 */
package com.zalvilor.android.browser.location.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;

import com.zalvilor.android.browser.location.LocationCallback;
import com.zalvilor.android.browser.location.LocationProvider;
import com.zalvilor.android.browser.location.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class AndroidLocationProvider implements LocationProvider {

    /**
     * One minute.
     */
    private static final long TIMEOUT_MS = 60000;
    /**
     * Callbacks waiting for a fix; shared by every pending request on this instance and emptied
     * each time notifyCallbacks runs.
     */
    private List<LocationCallback> callbacks = new ArrayList<>();

    private Context context;

    private AndroidLocationProvider(Context context) {
        this.context = context;
    }

    public static AndroidLocationProvider create(Context context) {
        return new AndroidLocationProvider(context);
    }

    /**
     * Add location async callback.
     *
     * @param callback callback
     */
    private void addCallback(LocationCallback callback) {
        // Null and duplicate callbacks are ignored, so a callback queued twice is still answered
        // only once per notification.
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
     *
     * @param location location
     */
    private synchronized void notifyCallbacks(Location location) {
        // A null location becomes LOCATION_UNAVAILABLE for every waiter; clearing afterwards means
        // a later fix does not answer the same callback again unless it is queued anew.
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
     * Request location.
     * <p>If already has location, directly to return.
     * Otherwise the async callback will be called when
     * a location update arrives or the request times out.
     * </p>
     *
     * @param callback async message callback
     */
    @Override
    public void requestLocation(LocationCallback callback) {
        // The checks run in this order, so a device with location off reports SERVICES_DISABLED
        // even when permission is also missing.
        if (!LocationUtils.isLocationEnabled(context)) {
            callback.onError(LocationCallback.SERVICES_DISABLED);
            return;
        }

            // Either fine or coarse permission is enough; PERMISSION_DENIED is reported only when
            // both are missing.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                callback.onError(LocationCallback.PERMISSION_DENIED);
                return;
            }



        LocationManager mLocationManager = (LocationManager) context.getSystemService
                (Context.LOCATION_SERVICE);
        // The provider list is read once so that updates are requested only from providers this
        // device has.
        final List<String> providers = mLocationManager.getAllProviders();
        Location gpsLocation = null;
        Location netLocation = null;
        // Exceptions from the last-known lookups are printed and swallowed, leaving any fix not
        // yet read as null, which can lead to the listening path below.
        try {
            gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            netLocation = mLocationManager.getLastKnownLocation(LocationManager
                    .NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing fix counts as time 0, which the comparison below treats as the oldest.
        long gpsLocationTime = 0;
        if (null != gpsLocation) {
            gpsLocationTime = gpsLocation.getTime();
        }

        long netLocationTime = 0;

        if (null != netLocation) {
            netLocationTime = netLocation.getTime();
        }

        // A one-element array lets the anonymous listener and timer set and read the flag, because
        // captured locals must be effectively final.
        final boolean[] received = {false};

        // Cached path, answered synchronously. For example, GPS time 7000 and network 5000 give
        // 2000 > 0, so GPS wins; GPS null (0) and network 5000 give -5000, so network wins; equal
        // times also pick network.
        if (netLocationTime != 0 || gpsLocationTime != 0) {

            if (0 < gpsLocationTime - netLocationTime) {
                callback.onLocationReceived(gpsLocation);
            } else {
                callback.onLocationReceived(netLocation);
            }
        } else {
            // Listening path: the callback is queued before updates start so the first fix can
            // find it.
            addCallback(callback);
            // One listener serves both providers; whichever delivers first removes the listener
            // from both and answers all queued callbacks.
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Stop listening once a fix has arrived
                    mLocationManager.removeUpdates(this);
                    notifyCallbacks(location);
                    // Set after notifying so the timer sees this request as done and does nothing.
                    received[0] = true;
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Updates are requested at most once per second and after at least one metre of
            // movement; a provider absent from the list is skipped.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1,
                        listener);
            }

            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1,
                        listener);
            }

            // new Handler() binds to the calling thread's Looper, so requestLocation must run on a
            // thread that has one, and the timeout runs back on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no update arrived within the timeout, stop listening and fall back to the
                    // passive provider's last fix. Only the caller's callback is answered here,
                    // and it is taken off the shared list.
                    if (!received[0]) {
                        mLocationManager.removeUpdates(listener);
                        callbacks.remove(callback);
                        Location loc = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                        if (loc != null) {
                            callback.onLocationReceived(loc);
                        } else {
                            callback.onError(LocationCallback.LOCATION_UNAVAILABLE);
                        }
                    }
                }
            }, TIMEOUT_MS);
        }
    }
}
