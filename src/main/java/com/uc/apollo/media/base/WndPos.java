package com.uc.apollo.media.base;

/**
 * Position and size of the little video window: x, y in the window's own coordinates, screenY the
 * top on screen (it differs from y where the status bar sits above the window's area).
 */
public class WndPos {
    public int x;
    public int y;
    public int w;
    public int h;
    public int screenY;

    public WndPos(int x, int y, int w, int h, int screenY) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.screenY = screenY;
    }
}
