package com.uc.framework.uac.impl;

import android.content.Context;

/**
 * Contexts of the app's modules; the feed (ARK) runs on the application context.
 */
public final class UacModule {
    public static final Context ARK = ContextHolder.appContext;

    private UacModule() {
    }
}
