package permission;

import java.util.HashMap;
import java.util.Map;

import permissionclient.PermissionCallback;

/**
 * Callbacks waiting for permission answers, by request code.
 */
public final class PermissionRegistry {
    public final Map<Integer, PermissionCallback> callbacks = new HashMap<>();

    public static final class Instance {
        private static final PermissionRegistry sInstance = new PermissionRegistry();

        private Instance() {
        }

        public static PermissionRegistry get() {
            return sInstance;
        }
    }
}
