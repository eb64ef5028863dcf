package activity;

import android.app.Activity;
import android.util.DisplayMetrics;

import screen.ScreenSize;

/**
 * Set-up shared by the browser's activities: takes the usable screen size from the activity.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void init(Activity activity, Object unused) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ScreenSize.width = metrics.widthPixels;
        ScreenSize.height = metrics.heightPixels;
    }
}
