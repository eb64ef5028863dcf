package pushtoken;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * The device's push token from Firebase, and the version of Google Play services (found once,
 * in thousands: -1 when unknown).
 */
public final class PushTokenManager {
    public enum Result {
        OK, FAIL, UNINITIALIZED
    }

    public static int gmsVersion = -1;
    public static boolean gmsVersionResolved;

    private PushTokenManager() {
    }

    public static boolean isAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** The token for senderId, null when none can be had (no Play services or Firebase). */
    public static String getToken(Context context, String senderId) {
        if (!isAvailable(context)) {
            return null;
        }
        try {
            return FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
        } catch (Exception e) {
            return null;
        }
    }
}
