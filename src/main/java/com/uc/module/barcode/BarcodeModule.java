/*
 * Launches the scanner activity with two boolean options and decodes a still bitmap on the calling
 * thread. The bitmap is downscaled, converted to YUV and passed to the decoder. The result is the
 * decoded text, or null when scaling or decoding yields nothing.
 */
package com.uc.module.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mini.browser.R;

import decoding.BarcodeDecoder;

import moduleapi.BarcodeApi;

import registry.Registry;

import serviceapi.WindowAnimationService;

import scanresult.DecodeResult;

/**
 * Barcode module entry: opens the scanner and decodes bitmaps.
 */
public class BarcodeModule implements BarcodeApi {
    @Override
    public void openScanner(Activity acity, int requestCode, boolean fullScreen, boolean useCustom) {
        Intent intent = new Intent();
        intent.setClass(acity, CaptureActivity.class);
        // These extra keys must match the ones CaptureActivity reads in onCreate; if either is
        // absent there, it defaults to false.
        intent.putExtra("com.MelvaLor.Barcode.scan.fullScreen", fullScreen);
        intent.putExtra("com.MelvaLor.Barcode.scan.needCustomHandle", useCustom);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Any exception while starting the activity is swallowed, so the caller gets neither a
        // result nor an error.
        try {
            acity.startActivityForResult(intent, requestCode);
            Registry.get(WindowAnimationService.class).getClass();
            Registry.get(WindowAnimationService.class).getClass();
            acity.overridePendingTransition(R.anim.barcode_slide_in_from_right, R.anim.barcode_window_zoom_out);
        } catch (Exception ignored) {
        }
    }

    public String scanBitmap(Bitmap bitmap) {
        String resultStr = null;

        // A null scaled bitmap skips decoding, and the method returns null.
        Bitmap smallBitmap = BarcodeDecoder.scaleForDecode(bitmap);
        if (smallBitmap != null) {
            int width = smallBitmap.getWidth();
            int height = smallBitmap.getHeight();

            // The width and height of the scaled bitmap are passed on so the YUV buffer and decode
            // call agree on its dimensions.
            byte[] yuvData = BarcodeDecoder.toYuv(smallBitmap, width, height);
            DecodeResult result = BarcodeDecoder.decode(yuvData, width, height, null, null, false, 90);
            if (result != null) {
                resultStr = result.text;
            }
        }
        return resultStr;
    }
}
