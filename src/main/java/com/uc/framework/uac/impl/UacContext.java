package com.uc.framework.uac.impl;

import android.app.Application;

/**
 * The running Application, set first thing at start.
 */
public final class UacContext {
    public static Application application;

    private UacContext() {
    }
}
