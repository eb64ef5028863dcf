package iflowinit;

import android.content.Context;
import android.util.DisplayMetrics;

import screen.ScreenMetrics;

/**
 * Sets up the platform values the feed reads: the screen size.
 */
public class PlatformInitializer {
    /** The one initializer of the process. */
    public static final class Instance {
        private static final PlatformInitializer INSTANCE = new PlatformInitializer();

        public static PlatformInitializer get() {
            return INSTANCE;
        }
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenMetrics.width = metrics.widthPixels;
        ScreenMetrics.height = metrics.heightPixels;
    }
}
