// Stand-in for the web engine's org.chromium.base.Log: writes to the Android log with the "cr_" tag prefix.
package org.chromium.base;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i("cr_" + tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e("cr_" + tag, message);
    }
}
