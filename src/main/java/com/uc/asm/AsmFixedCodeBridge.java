/*
 * Creates bitmaps with the parameter lists of the Bitmap.createBitmap overloads, but capped
 * against the screen size. Each entry point runs the requested size through getSuitableSize,
 * reports oversized requests via statBitmapOversized, then builds the bitmap at the suited size.
 * The three variants that take a source or pixels catch creation errors and pass them to
 * BitmapCreator.handleError. They then hand their result, null included, to
 * BitmapCreator.onBitmapCreated.
 */
package com.uc.asm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.uc.base.image.BitmapCreator;

import stats.StatEvent;

import stats.StatReporter;

import h30.DimenUtils;

import ij.StatEventFactory;

@Keep
public class AsmFixedCodeBridge {
    private static final String TAG = "AsmFixedCodeBridge";
    /**
     * 里面的方法接口不支持修改
     */

    @Keep
    public static Bitmap createBitmap(int width, int height, @NonNull Bitmap.Config config) {
        final int[] suitedSize = getSuitableSize(width, height);
        statBitmapOversized(width, height, suitedSize[0], suitedSize[1]);
        Bitmap bitmap = BitmapCreator.createBitmap(suitedSize[0], suitedSize[1], config);

        return bitmap;
    }

    @Keep
    public static Bitmap createBitmap(@NonNull Bitmap source) {
        // A null source returns null before its dimensions are read, and no stat is reported.
        if (source == null) {
            return null;
        }

        // 创建 Bitmap
        final int[] suitedSize = getSuitableSize(source.getWidth(), source.getHeight());
        statBitmapOversized(source.getWidth(), source.getHeight(), suitedSize[0], suitedSize[1]);
        int width = suitedSize[0];
        int height = suitedSize[1];
        Canvas canvas = BitmapCreator.sharedCanvas;
        Bitmap bitmap = null;
        // Non-positive suited sizes skip scaling, leaving bitmap null, which still goes to
        // onBitmapCreated.
        if (width > 0 && height > 0) {
            try {
                bitmap = Bitmap.createScaledBitmap(source, width, height, false);
            } catch (Throwable e) {
                BitmapCreator.handleError(e);
            }
        }
        BitmapCreator.onBitmapCreated(bitmap);

        return bitmap;
    }

    @Keep
    public static Bitmap createBitmap(@NonNull Bitmap source, int x, int y, int width, int height,
                                     Matrix m, boolean filter) {
        final int[] suitedSize = getSuitableSize(width, height);
        statBitmapOversized(width, height, suitedSize[0], suitedSize[1]);
        Canvas canvas = BitmapCreator.sharedCanvas;
        Bitmap bitmap;
        try {
            Matrix matrix = new Matrix(m);   // Matrix(null) is the identity
            // The scale is appended after m, so the cropped region is transformed by the caller's
            // matrix and then shrunk by suited/requested per axis; 4320x1920 on a 1080x1920 screen
            // gives 0.25 on both axes.
            matrix.postScale(suitedSize[0] / (float) width, suitedSize[1] / (float) height);
            // Bitmap.createBitmap throws for non-positive width or height; the catch turns that
            // into a null result.
            bitmap = Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
        } catch (Throwable e) {
            BitmapCreator.handleError(e);
            bitmap = null;
        }
        BitmapCreator.onBitmapCreated(bitmap);

        return bitmap;
    }

    @Keep
    public static Bitmap createBitmap(@NonNull int[] colors, int width, int height, Bitmap.Config config) {
        final int[] suitedSize = getSuitableSize(width, height);
        statBitmapOversized(width, height, suitedSize[0], suitedSize[1]);
        Canvas canvas = BitmapCreator.sharedCanvas;
        Bitmap bitmap;
        try {
            // The full-size bitmap is built from colors first and then scaled, so memory briefly
            // holds both.
            bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(colors, width, height, config), suitedSize[0], suitedSize[1], false);
        } catch (Throwable e) {
            BitmapCreator.handleError(e);
            bitmap = null;
        }
        BitmapCreator.onBitmapCreated(bitmap);

        return bitmap;
    }

    /**
     * 按屏幕尺寸计算图片的合适尺寸
     */
    private static int[] getSuitableSize(int width, int height) {
        int[] suitedSize = new int[2];
        suitedSize[0] = width;
        suitedSize[1] = height;

        int fullWidth = DimenUtils.getScreenWidth();
        int fullHeight = DimenUtils.getScreenHeight();
        // Non-positive sizes are returned untouched before any division by them.
        if (width <= 0 || height <= 0) {
            return suitedSize;
        }
        float resizeScaleX = fullWidth / (float) width;
        float resizeScaleY = fullHeight / (float) height;
        if (resizeScaleX >= 1 && resizeScaleY >= 1) {
            // 不用缩了
            return suitedSize;
        }
        // The smaller screen-to-bitmap ratio is taken so both sides would fit the screen.
        float resizeScale = Math.min(resizeScaleY, resizeScaleX);
        int maxWidth = fullWidth / 8;
        int maxHeight = fullHeight / 8;
        float minScaleX = maxWidth / (float) width;
        float minScaleY = maxHeight / (float) height;
        // Scaling applies only when both sides exceed an eighth of the screen, and the ratio is
        // raised to at least the larger eighth-screen ratio: 1080x40000 on a 1080x1920 screen
        // gives max(0.048, 0.125) = 0.125, so 135x5000, while 100x40000 stays unscaled because 100
        // is under 135.
        if (!(minScaleX >= 1) && !(minScaleY >= 1)) {
            resizeScale = Math.max(resizeScale, Math.max(minScaleY, minScaleX));

            suitedSize[0] = (int) (width * resizeScale);
            suitedSize[1] = (int) (height * resizeScale);
        }

        return suitedSize;
    }

    private static void statBitmapOversized(int width, int height, int suitedWidth, int suitedHeight) {
        DimenUtils.getScreenWidth();
        DimenUtils.getScreenHeight();
        // Compares the requested size, not the suited one, so a request larger than the screen is
        // reported even when getSuitableSize left it unchanged.
        if (width > DimenUtils.getScreenWidth() || height > DimenUtils.getScreenHeight()) {
            // 超了，要应用层上报监控
            StatEvent wemedia_big_image = StatEventFactory.create("", "perfor", "", "");
            wemedia_big_image.put("", String.valueOf(width));
            wemedia_big_image.put("", String.valueOf(height));
            wemedia_big_image.put("", String.valueOf(suitedWidth));
            wemedia_big_image.put("", String.valueOf(suitedHeight));
            wemedia_big_image.prepare();
            StatReporter.report("nbusi", wemedia_big_image);
        }
    }
}
