// Stand-in for the web engine's org.chromium.base.utils.WebViewFPS: frame-rate debugging, switched on by
// the debug.uc.fps system property.
package org.chromium.base.utils;

import org.chromium.base.UCBuild;
import org.chromium.base.helper.SystemProperties;

public final class WebViewFPS {
    private static boolean sDebugEnabled;

    private WebViewFPS() {
    }

    public static void enableDebugIfNeeded() {
        sDebugEnabled = SystemProperties.getBoolean(UCBuild.DEBUG_FPS, false);
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }
}
