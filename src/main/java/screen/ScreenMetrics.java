package screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels as the app started with it.
 */
public final class ScreenMetrics {
    public static int width;
    public static int height;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    private ScreenMetrics() {
    }

    public static int getScreenWidth() {
        return width;
    }
}
