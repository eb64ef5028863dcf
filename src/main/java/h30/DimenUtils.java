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

    /** dp in pixels of the screen, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getMinScreenSize() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }
}
