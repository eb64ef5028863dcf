package com.uc.sdk_glue;

import com.uc.webview.browser.interfaces.IWindowLauncherDelegate;

/**
 * Holds the shell's window launcher, as set through UCMobileWebKitAdapter.
 */
public final class WindowLauncherAdapter {
    private static final WindowLauncherAdapter sInstance = new WindowLauncherAdapter();
    public volatile IWindowLauncherDelegate delegate;

    public static WindowLauncherAdapter getInstance() {
        return sInstance;
    }
}
