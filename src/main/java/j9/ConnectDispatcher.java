package j9;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dorrorex.permission.PermissionActivity;

import java.util.ArrayList;

/**
 * Asks for runtime permissions on behalf of the share screens: answers at once when all are
 * granted, otherwise opens PermissionActivity to ask the user.
 */
public final class ConnectDispatcher {
    public interface ConnectCallback {
        void onGranted();

        void onDenied();
    }

    private final Context context;

    private ConnectDispatcher(Context context) {
        this.context = context;
    }

    public static ConnectDispatcher getInstance(Context context) {
        return new ConnectDispatcher(context);
    }

    public void request(ConnectCallback callback, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (applies(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        PermissionRegistry.callbacks.add(new PermissionCallback(missing.toArray(new String[0]), callback));
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Storage permissions apply up to Android 12, the media ones from Android 13. */
    private static boolean applies(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (permission.startsWith("android.permission.READ_MEDIA_")) {
            return sdk >= 33;
        }
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return sdk < 30;
        }
        if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            return sdk < 33;
        }
        return true;
    }
}
