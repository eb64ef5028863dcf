// Stand-in for the web engine's org.chromium.android_webview.webapp.DimensionUtils.
package org.chromium.android_webview.webapp;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
