package com.uc.webkit;

import org.chromium.base.ContextUtils;
import org.chromium.base.SDKLogger;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.library_loader.ProcessInitException;

/**
 * The delayed part of WebViewEntry.startChromium: brings up the engine's native side. A failed load
 * marks the start as failed.
 */
class DelayedStartRunnable implements Runnable {
    @Override
    public void run() {
        try {
            LibraryLoader.get(3).loadNow();
            ContextUtils.initApplicationContextForNative();
        } catch (ProcessInitException e) {
            SDKLogger.getInstance().crucialLog("WebViewEntry", "startChromium failed: " + e.getMessage());
            WebViewEntry.markInitFailed();
        }
    }
}
