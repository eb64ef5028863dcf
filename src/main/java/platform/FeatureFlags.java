package platform;

import android.app.Activity;
import android.app.Application;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window features of the browser's activities, and the Application for feature checks made
 * before the main window exists.
 */
public final class FeatureFlags {
    public static Application application;
    /** Whether the main window draws under the system bars. */
    public static boolean immersive;

    private FeatureFlags() {
    }

    /** Mode 1: the main window; it resizes for the keyboard. */
    public static void apply(Window window, Object unused, int mode) {
        if (mode == 1) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /** Applies the main window's features again after the screen turned. */
    public static void applyLayout(Activity activity) {
        apply(activity.getWindow(), null, 1);
    }
}
