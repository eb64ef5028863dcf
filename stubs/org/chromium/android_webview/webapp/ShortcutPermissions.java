// Stand-in for the web engine's org.chromium.android_webview.webapp.ShortcutPermissions: whether the
// launcher lets this app add shortcuts, read from the launcher's favorites table.
package org.chromium.android_webview.webapp;

import android.content.Context;

public final class ShortcutPermissions {
    private static final ShortcutPermissions sInstance = new ShortcutPermissions();

    public static final class PermissionResult {
        /** The launcher lists a shortcut permission for this app. */
        public boolean found;
        public boolean granted;
        public boolean requiresPermission;
    }

    public static ShortcutPermissions getInstance() {
        return sInstance;
    }

    public PermissionResult queryPermission(Context context) {
        PermissionResult result = AwShortcutHelper.queryLauncherPermission(context);
        result.requiresPermission = result.found;
        return result;
    }
}
