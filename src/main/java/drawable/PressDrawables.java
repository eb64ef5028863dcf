package drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds that show a colour while pressed and nothing otherwise.
 */
public final class PressDrawables {
    private PressDrawables() {
    }

    public static StateListDrawable create(int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(0));
        return drawable;
    }
}
