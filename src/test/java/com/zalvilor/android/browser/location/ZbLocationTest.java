package com.zalvilor.android.browser.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZbLocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final List<Object> results = new ArrayList<>();
    private final LocationCallback callback = new LocationCallback() {
        @Override public void onLocationReceived(Location location) { results.add(location); }
        @Override public void onError(int error) { results.add(error); }
    };

    private static Location fix(String provider, long time) {
        Location location = new Location(provider);
        location.setTime(time);
        return location;
    }

    @Test
    public void answersWithTheNewerCachedFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location gps = fix(LocationManager.GPS_PROVIDER, 2000);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1500));

        LocationProviderFactory.getInstance().createProvider(app).requestLocation(callback);
        assertEquals(1, results.size());
        assertSame(gps, results.get(0));
    }

    @Test
    public void reportsDisabledServicesBeforeMissingPermission() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationProvider provider = LocationProviderFactory.getInstance().createProvider(app);
        provider.requestLocation(callback);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        provider.requestLocation(callback);
        assertEquals(List.of(LocationCallback.SERVICES_DISABLED, LocationCallback.PERMISSION_DENIED), results);
    }

    @Test
    public void withoutCachedFixAnswersWithTheFirstUpdate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationProviderFactory.getInstance().createProvider(app).requestLocation(callback);
        assertEquals(0, results.size());
        Location update = fix(LocationManager.GPS_PROVIDER, 3000);
        shadowOf(manager).simulateLocation(update);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(3000, ((Location) results.get(0)).getTime());
    }

    @Test
    public void aTimedOutRequestIsNotAnsweredAgainByALaterFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationProvider provider = LocationProviderFactory.getInstance().createProvider(app);
        provider.requestLocation(callback);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of(LocationCallback.LOCATION_UNAVAILABLE), results);

        List<Object> later = new ArrayList<>();
        provider.requestLocation(new LocationCallback() {
            @Override public void onLocationReceived(Location location) { later.add(location); }
            @Override public void onError(int error) { later.add(error); }
        });
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 4000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, later.size());
        assertEquals(1, results.size());
    }
}
