// Stand-in for the web engine's org.chromium.android_webview.webapp.ShortcutSupportChecker: asks the
// platform whether shortcuts can be added; it knows no ROM-specific rules.
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

public final class ShortcutSupportChecker {
    private static final ShortcutSupportChecker sInstance = new ShortcutSupportChecker();

    public static final class ShortcutSupportResult {
        public boolean determined;
        public boolean denied;
    }

    public static ShortcutSupportChecker getInstance() {
        return sInstance;
    }

    public static boolean isEnabled() {
        return AwShortcutHelper.isAddToHomeIntentSupported();
    }

    public ShortcutSupportResult checkSupport(Context context) {
        ShortcutSupportResult result = new ShortcutSupportResult();
        if (Build.VERSION.SDK_INT >= 26) {
            result.determined = true;
            result.denied = !context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
        }
        return result;
    }

    public boolean isSupportedRom() {
        return false;
    }
}
