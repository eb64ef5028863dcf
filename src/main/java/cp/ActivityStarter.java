package cp;

import android.graphics.Paint;

/**
 * The paint that cached pictures of views are drawn with: filtered, so scaled copies stay smooth.
 */
public final class ActivityStarter {
    public static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private ActivityStarter() {
    }
}
