package com.uc.asm;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import h30.DimenUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
