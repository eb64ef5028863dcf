package com.uc.apollo.media;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.uc.apollo.media.base.WndPos;

/**
 * Moves and sizes the floating little video window: a view that its owner has added to the
 * WindowManager with layout params of gravity top-left, so that x and y are its position.
 */
public class LittleWindowController {
    private final View mWindow;
    private final WindowManager mWindowManager;

    public LittleWindowController(View window) {
        mWindow = window;
        mWindowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void moveTo(int x, int y, int w, int h) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mWindow.getLayoutParams();
        lp.x = x;
        lp.y = y;
        lp.width = w;
        lp.height = h;
        mWindowManager.updateViewLayout(mWindow, lp);
    }

    /** The window's position and size as laid out now; a size not yet set is the view's own. */
    public WndPos getWinPosition() {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mWindow.getLayoutParams();
        int[] onScreen = new int[2];
        mWindow.getLocationOnScreen(onScreen);
        return new WndPos(lp.x, lp.y, lp.width >= 0 ? lp.width : mWindow.getWidth(),
                lp.height >= 0 ? lp.height : mWindow.getHeight(), onScreen[1]);
    }
}
