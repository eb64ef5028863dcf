package launcher;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Starts the browser's own screens; tabletLayout says whether they use the tablet layout.
 */
public final class ActivityStarter {
    public static volatile boolean tabletLayout;

    private ActivityStarter() {
    }

    /** Gives a screen of the browser the orientation of the layout in use: free on a tablet, portrait otherwise. */
    public static void start(Activity activity) {
        activity.setRequestedOrientation(tabletLayout ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
