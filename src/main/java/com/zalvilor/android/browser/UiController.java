package com.zalvilor.android.browser;

import android.app.Activity;
import android.view.View;

/**
 * What the browser's views ask of the controller that runs the window: its activity, the tab on
 * screen, the UI, the menu's clicks and fullscreen.
 */
public interface UiController {

    Activity getActivity();

    Tab getCurrentTab();

    UI getUi();

    /** A click on one of the menu's items (or its shadow); the view's id tells which. */
    void onMenuItemClick(View view);

    void addFullscreenListener(FullscreenListener listener);

    void setFullscreen(boolean fullscreen);
}
