package com.uc.webkit.impl;

import com.uc.sdk_glue.WindowLauncherAdapter;

/**
 * The core's end of the shell's window launcher; registered with the engine by UCMobileWebKitAdapter.
 */
public final class WindowLauncherImpl {
    private static final WindowLauncherImpl sInstance = new WindowLauncherImpl();
    public volatile WindowLauncherAdapter delegate;

    public static WindowLauncherImpl getInstance() {
        return sInstance;
    }
}
