package com.uc.module.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.mini.browser.R;

import camera.CameraPreview;
import dispatch.EventDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureTest {
    @Test
    public void aFrameWithACodeEndsTheScannerWithItsText() {
        Intent intent = new Intent().putExtra("com.MelvaLor.Barcode.scan.needCustomHandle", true);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        Camera camera = ((CameraPreview) activity.findViewById(R.id.preview_view)).camera;
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(QrFrames.nv21(null, size.width, size.height));
        waitForDecode();
        assertFalse(activity.isFinishing());

        shadowOf(camera).invokePreviewCallback(QrFrames.nv21("WIFI:S:home;;", size.width, size.height));
        waitForDecode();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("WIFI:S:home;;", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(shadow.getResultIntent().getBooleanExtra("com.MelvaLor.Barcode.scan.needCustomHandle", false));
    }

    private static void waitForDecode() {
        shadowOf(EventDispatcher.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
