package com.google.android.play.core.assetpacks;

import com.uc.sdk_glue.UCMobileWebKitAdapter;
import com.uc.webview.browser.interfaces.BrowserMobileWebKit;

/**
 * Access to the web core from the browser shell (an app class, not part of the Play library).
 */
public final class WebCoreAccess {
    private WebCoreAccess() {
    }

    /** Whether the web core has been set up in this process. */
    public static boolean isReady() {
        return UCMobileWebKitAdapter.isInitialized();
    }

    /** The web core, or null before it is set up. */
    public static BrowserMobileWebKit get() {
        return isReady() ? UCMobileWebKitAdapter.getInstance() : null;
    }
}
