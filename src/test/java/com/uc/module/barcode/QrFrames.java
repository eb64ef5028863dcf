package com.uc.module.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

/** Camera frames and pictures with a QR code in them, made for the scanner tests. */
final class QrFrames {
    private QrFrames() {
    }

    static BitMatrix code(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
    }

    /** An NV21 frame of width x height, white, with the code of text in its middle (none for null). */
    static byte[] nv21(String text, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 235);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        if (text != null) {
            int size = Math.min(width, height) * 3 / 4;
            BitMatrix code = code(text, size);
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (code.get(x, y)) {
                        frame[(top + y) * width + left + x] = 16;
                    }
                }
            }
        }
        return frame;
    }
}
