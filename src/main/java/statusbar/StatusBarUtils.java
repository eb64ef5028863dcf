package statusbar;

import android.app.Activity;
import android.view.WindowManager;

import com.uc.apollo.util.Util;

/**
 * The system status bar as the feed's windows lay out under it.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight() {
        return Util.statusBarHeight();
    }

    /** Whether the activity's window hides the status bar; false without an activity. */
    public static boolean isFullscreen(Activity activity) {
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
