package o30;

import android.util.Log;

/**
 * The debug log of the feed widgets: messages go to the Android log under one tag.
 */
public final class DebugLog {
    private static final String TAG = "ArkDebug";
    private static final DebugLog sInstance = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return sInstance;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
