package com.welvotro.sdk;

import android.widget.ImageView;

/**
 * Image loading supplied by the host app through InitParam.
 */
public interface IImgLoaderAdapter {
    void lodImageBitmap(String url, ImageView imageView, ImageView.ScaleType scaleType, ImageBitmapListener listener);
}
