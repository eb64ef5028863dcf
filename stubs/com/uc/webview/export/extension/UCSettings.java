// Stand-in for the web SDK's com.uc.webview.export.extension.UCSettings: the UC core's settings; keeps
// the night-mode switch.
package com.uc.webview.export.extension;

public abstract class UCSettings {
    private static volatile boolean sNightMode;

    public static void setNightMode(boolean nightMode) {
        sNightMode = nightMode;
    }

    public static boolean isNightMode() {
        return sNightMode;
    }
}
