// Stand-in for the web engine's org.chromium.base.BuildInfo.
package org.chromium.base;

import android.os.Build;

public final class BuildInfo {
    private BuildInfo() {
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
