package theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded rectangle backgrounds in theme colours.
 */
public final class ShapeDrawables {
    private ShapeDrawables() {
    }

    /** A rounded rectangle filled with the colour. */
    public static GradientDrawable createRoundRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A rounded background in the colour, edged borderWidth wide in the pressed colour; when
     * pressable, it is filled with the pressed colour while pressed.
     */
    public static Drawable createRoundedBackground(int radius, int borderWidth, int pressedColor, int color, boolean pressable) {
        GradientDrawable normal = createRoundRect(radius, color);
        if (borderWidth > 0) {
            normal.setStroke(borderWidth, pressedColor);
        }
        if (!pressable) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, createRoundRect(radius, pressedColor));
        states.addState(new int[0], normal);
        return states;
    }
}
