package com.uc.base.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmaps; a decode the memory cannot hold gives null instead of an error.
 */
public final class BitmapCreator {
    private BitmapCreator() {
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        try {
            return BitmapFactory.decodeResource(resources, id);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
