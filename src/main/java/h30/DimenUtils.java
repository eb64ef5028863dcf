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

    /** The shorter side of the screen. */
    public static int getMinScreenSize() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /** dp in pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static float dpToPxFloat(float dp) {
        return dp * metrics().density;
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }
}
