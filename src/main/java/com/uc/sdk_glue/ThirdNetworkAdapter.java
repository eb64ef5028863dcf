package com.uc.sdk_glue;

import com.uc.webview.export.internal.interfaces.INetwork;

/**
 * Holds the shell's own network stack, as set through UCMobileWebKitAdapter.
 */
public final class ThirdNetworkAdapter {
    private static final ThirdNetworkAdapter sInstance = new ThirdNetworkAdapter();
    public volatile INetwork network;

    public static ThirdNetworkAdapter getInstance() {
        return sInstance;
    }
}
