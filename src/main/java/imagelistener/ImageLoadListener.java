package imagelistener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hears that an image has loaded into its view; bitmap is null for images that are no bitmap.
 * Returning true means the listener has shown the image itself.
 */
public abstract class ImageLoadListener {
    public abstract boolean onLoadComplete(String url, View view, Drawable drawable, Bitmap bitmap);
}
