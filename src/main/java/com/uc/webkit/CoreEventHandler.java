package com.uc.webkit;

import org.chromium.android_webview.AwContentsStatics;

/**
 * Hands page events from the shell (core event 4, page info) on to the engine.
 */
public final class CoreEventHandler {
    private static final CoreEventHandler sInstance = new CoreEventHandler();
    private static final int EVENT_PAGE_INFO = 4;

    public static CoreEventHandler getInstance() {
        return sInstance;
    }

    public void handleEvent(String pageInfo) {
        AwContentsStatics.a(EVENT_PAGE_INFO, pageInfo, null);
    }
}
