// Stand-in for the web engine's org.chromium.base.ContextUtils: the application context the engine runs in.
package org.chromium.base;

import android.content.Context;

import org.chromium.base.helper.ActivityThread;

public final class ContextUtils {
    private static Context sApplicationContext;

    private ContextUtils() {
    }

    public static Context getApplicationContext() {
        Context current = ActivityThread.currentApplication();
        return current != null ? current : sApplicationContext;
    }

    /** The engine takes the process's application once the native side is up. */
    public static void initApplicationContextForNative() {
        sApplicationContext = ActivityThread.currentApplication();
    }
}
