package logging;

import android.util.Log;

/**
 * Log of the views the feed creates.
 */
public final class Logger2 {
    private static final String TAG = "ArkView";

    private Logger2() {
    }

    public static void track(Object view) {
        Log.d(TAG, "created " + view.getClass().getSimpleName());
    }
}
