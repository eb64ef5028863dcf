package bd;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size and orientation.
 */
public final class DisplayHelper {
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private DisplayHelper() {
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return !isLandscape();
    }
}
