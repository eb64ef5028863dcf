package theme;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import ij.ResUtils;

/**
 * A drawable that follows the theme: while tinting is on it is darkened in the night theme.
 */
public class ThemedDrawable extends InsetDrawable {
    public boolean tintEnabled = true;

    public ThemedDrawable(Drawable drawable) {
        super(drawable, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        setColorFilter(tintEnabled && ResUtils.isNightMode() ? ResUtils.nightColorFilter : null);
        super.draw(canvas);
    }
}
