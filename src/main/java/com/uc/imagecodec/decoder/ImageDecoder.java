package com.uc.imagecodec.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.imagecodec.decoder.common.ImageCodecUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import io.IoStreamUtils;

/**
 * Decodes one image, from its bytes or from its file. Formats that the platform knows (JPEG, PNG,
 * GIF, WebP, BMP) are decoded by the platform; the codec's own formats (LEP, BPG) only by its
 * native decoders.
 */
public class ImageDecoder {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private static final int TYPE_LEP = 5;
    private static final int TYPE_BPG = 6;

    private final byte[] mData;
    private final String mPath;

    public ImageDecoder(byte[] data) {
        mData = data;
        mPath = null;
    }

    public ImageDecoder(String path) {
        mData = null;
        mPath = path;
    }

    /**
     * The image as a bitmap, or null where it can't be decoded. The stat listener is told the result,
     * and for a decoded image the bytes read, its size and its channels (4 with alpha, else 3).
     */
    public Bitmap decode() {
        byte[] data = mData != null ? mData : readFile(mPath);
        int type = data == null ? 0 : ImageCodecUtils.detectImageType(data);
        Bitmap bitmap = data == null || type == TYPE_LEP || type == TYPE_BPG ? null
                : BitmapFactory.decodeByteArray(data, 0, data.length);
        ImageCodecUtils.notifyDecodeResult(bitmap != null ? RESULT_OK : RESULT_FAILED);
        if (bitmap != null) {
            ImageCodecUtils.notifyDecodeTime(data.length, bitmap.getWidth(), bitmap.getHeight(), bitmap.hasAlpha() ? 4 : 3);
        }
        return bitmap;
    }

    private static byte[] readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return IoStreamUtils.readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            IoStreamUtils.closeQuietly(in);
        }
    }
}
