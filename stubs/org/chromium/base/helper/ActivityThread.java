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

    /** The application set by the engine, else the one the framework's ActivityThread holds. */
    public static Application currentApplication() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
