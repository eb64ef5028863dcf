package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import errors.ErrorReporter;

/**
 * Whether the device is online, and the device's push token for a sender (read at once; null when
 * it cannot be had now, e.g. on the main thread or without the push service).
 */
public final class ConnectivityChecker {
    private ConnectivityChecker() {
    }

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getToken(Context context, String senderId) {
        try {
            return FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
