/*
 * Holds one process-wide Android Context in a static field; setApplicationContext stores it and
 * getApplicationContext returns it, null until something sets it.
 */
package com.uc.sdk_glue;

import android.content.Context;

import com.uc.webview.export.annotations.Reflection;

@Reflection
public final class ContextProvider {

    private static Context sApplicationContext;

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static void setApplicationContext(Context sApplicationContext) {
        ContextProvider.sApplicationContext = sApplicationContext;
    }
}
