package com.uc.sdk.ulog;

import android.util.Log;

/**
 * Remote control of the collection (file) log: switches it on or off and sets its level, on the
 * scale 0 VERBOSE, 1 DEBUG, 2 INFO, 3 WARNING, 4 ERROR, 5 FATAL, 6 NONE. While it is off nothing
 * below NONE is kept.
 */
public final class ULogController {
    private static final ULogController sInstance = new ULogController();
    private static volatile int sLevel = 2;
    private static volatile boolean sEnabled = true;

    private ULogController() {
    }

    public static ULogController getInstance() {
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        sEnabled = enabled;
        apply();
    }

    public static void setLevel(int level) {
        sLevel = level;
        apply();
    }

    private static void apply() {
        // The scale starts at VERBOSE, the file log counts in log priorities.
        ULogManager.setLevel(sEnabled ? Log.VERBOSE + sLevel : Log.VERBOSE + 6);
    }
}
