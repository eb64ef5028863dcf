// Stand-in for the web engine's org.chromium.base.helper.ActivityThread: the process's Application.
package org.chromium.base.helper;

import android.app.Application;

public final class ActivityThread {
    private static Application sApplication;

    private ActivityThread() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /** The application the framework's ActivityThread holds, else the one set by the engine. */
    public static Application currentApplication() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                return current;
            }
        } catch (Exception ignored) {
        }
        return sApplication;
    }
}
