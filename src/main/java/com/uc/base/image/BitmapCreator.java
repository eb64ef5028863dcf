package com.uc.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import errors.ErrorReporter;

/**
 * Makes bitmaps; a bitmap that cannot be made (no memory, bad file) comes back as null.
 */
public final class BitmapCreator {
    private BitmapCreator() {
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
