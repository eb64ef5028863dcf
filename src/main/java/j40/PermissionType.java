package j40;

import android.Manifest;

/**
 * Groups of runtime permissions the app asks for.
 */
public enum PermissionType {
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    public final String[] permissions;

    PermissionType(String... permissions) {
        this.permissions = permissions;
    }
}
