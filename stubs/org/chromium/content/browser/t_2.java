// Stand-in for the web engine's child-process setup (org.chromium.content.browser.t_2): checks that the
// engine's code paths can serve a child process, and keeps the child-process settings.
package org.chromium.content.browser;

import android.text.TextUtils;

import java.io.File;

public final class t_2 {
    private static String sDexPath, sOdexPath, sCoreLibPath, sFallbackTimeout;
    private static boolean sSpeedup;

    private t_2() {
    }

    /** True when the dex file and the core library directory exist. */
    public static boolean a(String tag, String dexPath, String odexPath, String coreLibPath) {
        boolean ok = !TextUtils.isEmpty(dexPath) && new File(dexPath).isFile()
                && !TextUtils.isEmpty(coreLibPath) && new File(coreLibPath).isDirectory();
        if (!ok) android.util.Log.w(tag, "child process paths not usable: " + dexPath + ", " + coreLibPath);
        return ok;
    }

    public static void a(String dexPath, String odexPath, String coreLibPath, String fallbackTimeout,
            boolean speedup) {
        sDexPath = dexPath;
        sOdexPath = odexPath;
        sCoreLibPath = coreLibPath;
        sFallbackTimeout = fallbackTimeout;
        sSpeedup = speedup;
    }
}
