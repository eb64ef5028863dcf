package ed;

import android.graphics.drawable.StateListDrawable;

/**
 * A drawable that shows the first of its states that matches the view's state; themeConfig is
 * the theme its drawables were read from (null for the current one).
 */
public class StateDrawableList extends StateListDrawable {
    public StateDrawableList(Object themeConfig) {
        super();
    }
}
