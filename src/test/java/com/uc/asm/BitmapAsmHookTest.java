package com.uc.asm;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import h30.DimenUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class BitmapAsmHookTest {
    @Test
    public void capsOversizedBitmapsToTheScreenAndLeavesOthers() {
        int side = Math.min(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());
        Bitmap big = AsmFixedCodeBridge.createBitmap(side * 10, side * 10, Bitmap.Config.ARGB_8888);
        assertEquals(side, big.getWidth());
        assertEquals(side, big.getHeight());

        Bitmap small = AsmFixedCodeBridge.createBitmap(side / 2, side / 3, Bitmap.Config.ARGB_8888);
        assertEquals(side / 2, small.getWidth());
        assertEquals(side / 3, small.getHeight());

        Bitmap copy = AsmFixedCodeBridge.createBitmap(big);
        assertEquals(side, copy.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shrinksOversizedSourcesWholeInsteadOfCroppingThem() {
        // Twice the screen, red with a blue bottom-right quarter: a shrunk copy keeps the blue corner.
        int side = Math.min(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());
        int n = 2 * side;
        int[] colors = new int[n * n];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = i / n >= side && i % n >= side ? Color.BLUE : Color.RED;
        }
        Bitmap source = Bitmap.createBitmap(colors, n, n, Bitmap.Config.ARGB_8888);
        assertEquals(Color.BLUE, AsmFixedCodeBridge.createBitmap(source).getPixel(side - 1, side - 1));
        Bitmap region = AsmFixedCodeBridge.createBitmap(source, 0, 0, n, n, null, false);
        assertEquals(Color.BLUE, region.getPixel(side - 1, side - 1));
        Bitmap fromColors = AsmFixedCodeBridge.createBitmap(colors, n, n, Bitmap.Config.ARGB_8888);
        assertEquals(Color.BLUE, fromColors.getPixel(side - 1, side - 1));
    }
}
