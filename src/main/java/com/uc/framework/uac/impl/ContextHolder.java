package com.uc.framework.uac.impl;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context for code that has no context of its own; set once at start.
 */
public final class ContextHolder {
    public static ContextWrapper appContext;
    public static Context context;

    private ContextHolder() {
    }
}
