package theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A background that shows a drawable per view state; states with no drawable show nothing.
 */
public class StateDrawableBuilder extends StateListDrawable {
    public void addStateDrawable(int[] states, Drawable drawable) {
        addState(states, drawable);
    }
}
