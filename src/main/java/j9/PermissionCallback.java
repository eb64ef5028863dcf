package j9;

import android.content.pm.PackageManager;
import android.os.Build;

import com.dorrorex.permission.PermissionActivity;

/**
 * One pending permission request: PermissionActivity asks the system for it when it opens and
 * hands back the answer, which goes to the requester.
 */
public class PermissionCallback {
    private static int nextRequestCode = 100;

    public final String[] permissions;
    public final int requestCode;
    private final ConnectDispatcher.ConnectCallback callback;

    public PermissionCallback(String[] permissions, ConnectDispatcher.ConnectCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
        synchronized (PermissionCallback.class) {
            this.requestCode = nextRequestCode++;
        }
    }

    public void onActivityCreated(PermissionActivity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        PermissionRegistry.callbacks.remove(this);
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
