package com.zalvilor.android.browser;

/**
 * Told when the browser window enters or leaves fullscreen.
 */
public interface FullscreenListener {

    void onFullscreenChanged(boolean isFull);
}
