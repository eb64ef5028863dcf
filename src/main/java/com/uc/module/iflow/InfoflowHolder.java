package com.uc.module.iflow;

import modulecore.WindowManager;

/**
 * The window manager of the feed module last made, for the feed's windows.
 */
public final class InfoflowHolder {
    public static WindowManager windowManager;

    private InfoflowHolder() {
    }
}
