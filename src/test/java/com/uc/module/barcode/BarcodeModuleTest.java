package com.uc.module.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BarcodeModuleTest {
    @Test
    public void opensTheScannerForAResultAndReadsCodesInPictures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BarcodeModule().openScanner(activity, 1001, true, false);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("com.MelvaLor.Barcode.scan.fullScreen", false));

        BitMatrix code = QrFrames.code("https://example.org/scan", 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals("https://example.org/scan", new BarcodeModule().scanBitmap(picture));
        picture.eraseColor(Color.WHITE);
        assertNull(new BarcodeModule().scanBitmap(picture));
    }
}
