package locationcache;

import com.uc.ark.sdk.components.location.UcLocation;

/**
 * The last location that a location provider reported.
 */
public final class LocationCache {
    private static volatile UcLocation sLastLocation;

    private LocationCache() {
    }

    public static void setLastLocation(UcLocation location) {
        sLastLocation = location;
    }

    public static UcLocation getLastLocation() {
        return sLastLocation;
    }
}
