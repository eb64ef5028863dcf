package prefs;

import java.lang.reflect.Method;

/**
 * Whether the application hands out the app's own preferences implementation instead of the
 * platform's, and the cached lookup of the file behind a preferences name.
 */
public final class PrefsHook {
    public static volatile Method getFileMethod;
    private static volatile boolean sEnabled;

    private PrefsHook() {
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }
}
