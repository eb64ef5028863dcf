package com.uc.imagecodec.export;

import android.graphics.Bitmap;

import com.uc.imagecodec.decoder.ImageDecoder;

/**
 * The image codec SDK: decoders for image data or files, and what the codec knows of image types.
 */
public interface IImageCodec {
    ImageDecoder load(byte[] data);

    ImageDecoder load(String path);

    void setListener(ImageDecodeStatListener listener);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    boolean isSupportType(String type);

    int getImageType(byte[] data);

    void testApi();

    IImageCodec setExternalLibPath(String path);
}
