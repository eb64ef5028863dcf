package com.uc.framework.uac.impl;

import android.content.Context;

/**
 * Holds the application context for the feed's tasks; an instance is the provider of the feed's
 * local flag files.
 */
public class UacTaskFactory {
    public static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
