package tj;

import android.graphics.drawable.GradientDrawable;

/**
 * Shapes the feed's views are drawn with.
 */
public final class DrawableUtils {
    public static final int STROKE_WIDTH_PX = 1;

    private DrawableUtils() {
    }

    /** A rectangle filled with fillColor, outlined in strokeColor, with corners of radius. */
    public static GradientDrawable createRoundRect(int strokeColor, int fillColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(STROKE_WIDTH_PX, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
