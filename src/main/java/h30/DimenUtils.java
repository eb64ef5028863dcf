package h30;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The pixels of dp density-independent pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    /** The same as {@link #dpToPx(float)}. */
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** The shorter side of the screen. */
    public static int getMinScreenSize() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }
}
