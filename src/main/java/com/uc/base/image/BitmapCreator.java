package com.uc.base.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import errors.ErrorReporter;

/**
 * Makes bitmaps for the UI; a bitmap that can't be made (out of memory, bad size) gives null and
 * is reported instead of thrown. Counts what it made and what failed.
 */
public final class BitmapCreator {
    public static int createdCount;
    public static int failedCount;

    private BitmapCreator() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Throwable t) {
            onCreateFailed(t);
            return null;
        }
        onBitmapCreated(bitmap);
        return bitmap;
    }

    public static Bitmap createScaledBitmap(Bitmap source, int width, int height) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createScaledBitmap(source, width, height, true);
        } catch (Throwable t) {
            onCreateFailed(t);
            return null;
        }
        onBitmapCreated(bitmap);
        return bitmap;
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(resources, id);
        } catch (Throwable t) {
            onCreateFailed(t);
            return null;
        }
        onBitmapCreated(bitmap);
        return bitmap;
    }

    public static void onBitmapCreated(Bitmap bitmap) {
        if (bitmap != null) {
            createdCount++;
        }
    }

    public static void onCreateFailed(Throwable t) {
        failedCount++;
        ErrorReporter.report(t);
    }
}
