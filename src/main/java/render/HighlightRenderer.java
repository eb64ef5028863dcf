package render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the separator line along the top edge of a bar when enabled; the paint is made by the
 * first bar that draws it.
 */
public final class HighlightRenderer {
    public static boolean enabled;
    public static Paint paint;

    private HighlightRenderer() {
    }

    public static void draw(Canvas canvas, Rect rect) {
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
    }
}
