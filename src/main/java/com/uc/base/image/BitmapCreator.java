package com.uc.base.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.concurrent.atomic.AtomicLong;

import errors.ErrorReporter;

/**
 * The app's one way to make bitmaps: a failed allocation gives null instead of an exception, and
 * the bytes of every bitmap made are counted for the error reports. sharedCanvas is one canvas
 * for drawing into bitmaps on the UI thread.
 */
public final class BitmapCreator {
    public static final Canvas sharedCanvas = new Canvas();
    private static final AtomicLong sCreatedBytes = new AtomicLong();

    private BitmapCreator() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (Throwable e) {
                handleError(e);
            }
        }
        onBitmapCreated(bitmap);
        return bitmap;
    }

    /**
     * An out-of-memory error asks the collector for room; the report tells how many bitmap bytes
     * the app had made by then.
     */
    public static void handleError(Throwable error) {
        if (error instanceof OutOfMemoryError) {
            System.gc();
        }
        ErrorReporter.report(new RuntimeException("bitmap failed after " + sCreatedBytes.get() + " bytes made", error));
    }

    public static void onBitmapCreated(Bitmap bitmap) {
        if (bitmap != null) {
            sCreatedBytes.addAndGet(bitmap.getAllocationByteCount());
        }
    }

    /** Decodes a resource; a decode the memory cannot hold gives null. */
    public static Bitmap decodeResource(Resources resources, int id) {
        try {
            return BitmapFactory.decodeResource(resources, id);
        } catch (OutOfMemoryError e) {
            handleError(e);
            return null;
        }
    }

    /** Decodes a file; a decode the memory cannot hold gives null. */
    public static Bitmap decodeFile(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            handleError(e);
            return null;
        }
    }

    /** Decodes a file with the given options; a decode the memory cannot hold gives null. */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            handleError(e);
            return null;
        }
    }

    public static Bitmap createScaledBitmap(Bitmap source, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(source, width, height, true);
        } catch (Throwable e) {
            handleError(e);
        }
        onBitmapCreated(bitmap);
        return bitmap;
    }

    /** The same as handleError. */
    public static void onCreateFailed(Throwable error) {
        handleError(error);
    }
}
