package com.welvotro.sdk;

import android.graphics.Bitmap;

/**
 * Told when the host's image loader is done with a url.
 */
public abstract class ImageBitmapListener {
    public abstract void onImageFinish(String url, boolean loaded, Bitmap bitmap);
}
