/*
 * Wallpaper service whose engines are base Engine instances with no overridden callbacks.
 */
package com.uc.base.system.wallpaper;

import android.service.wallpaper.WallpaperService;

public class UCWallPaperService extends WallpaperService  {
    @Override
    public final Engine onCreateEngine() {
        return new Engine();
    }
}
