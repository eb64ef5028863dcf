package com.uc.webkit;

import com.uc.sdk_glue.PermissionManagerAdapter;

/**
 * Web permission requests of the core.
 */
public final class PermissionController {
    private PermissionController() {
    }

    /** Holds the shell's permission manager. */
    public static final class Registry {
        private static final Registry sInstance = new Registry();
        public volatile PermissionManagerAdapter permissionManager;

        public static Registry getInstance() {
            return sInstance;
        }
    }
}
