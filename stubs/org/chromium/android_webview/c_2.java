// Stand-in for the web engine's org.chromium.android_webview.c_2: where the engine keeps its resources,
// data directory and child-process setup, and its WebView log.
package org.chromium.android_webview;

import android.content.Context;
import android.util.Log;

public final class c_2 {
    private static String sPaksResourceDir;
    private static String sDataDirectorySuffix;
    private static String sChildProcessPackage;
    private static boolean sNonIsolated;

    private c_2() {
    }

    public static void b(String paksResourceDir) {
        sPaksResourceDir = paksResourceDir;
    }

    public static void a(String dataDirectorySuffix) {
        sDataDirectorySuffix = dataDirectorySuffix;
    }

    public static void a(Context context, String packageName, boolean nonIsolated) {
        sChildProcessPackage = packageName;
        sNonIsolated = nonIsolated;
    }

    public static void c(String message) {
        Log.i("WebView", message);
    }
}
