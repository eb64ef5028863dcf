package com.zalvilor.android.browser;

/**
 * The browser window's user interface as the page views see it.
 */
public interface UI {

    /** True while a touch on the page should go to the UI instead, e.g. to close the open menu. */
    boolean isInterceptingTouch();
}
