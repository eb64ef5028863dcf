package permissionclient;

import android.os.Bundle;

/**
 * Receives the answer to a permission request (event 10, with key_permissions and key_int_results).
 */
public interface PermissionCallback {
    void dispatch(int event, Bundle data);
}
