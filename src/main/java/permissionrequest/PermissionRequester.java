package permissionrequest;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for permissions one request at a time and tells the asker whether all were granted.
 */
public final class PermissionRequester {
    public interface Listener {
        void onResult(boolean allGranted, String[] permissions, int[] results);
    }

    private int pendingCode = -1;
    private Listener listener;

    public static final class Instance {
        private static final PermissionRequester sInstance = new PermissionRequester();

        private Instance() {
        }

        public static PermissionRequester get() {
            return sInstance;
        }
    }

    public synchronized void request(Activity activity, String[] permissions, int requestCode, Listener listener) {
        this.pendingCode = requestCode;
        this.listener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public synchronized boolean isPending(int requestCode) {
        return pendingCode == requestCode;
    }

    public void deliverResult(String[] permissions, int[] results) {
        Listener target;
        synchronized (this) {
            target = listener;
            listener = null;
            pendingCode = -1;
        }
        if (target == null) {
            return;
        }
        boolean all = results.length > 0;
        for (int result : results) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        target.onResult(all, permissions, results);
    }
}
