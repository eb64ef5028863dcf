package theme;

import android.graphics.drawable.StateListDrawable;

/**
 * A themed background that changes with the view's state (pressed, normal). States are added with
 * addState; the first one that matches wins, so a catch-all empty state goes last.
 */
public class StateBackground extends StateListDrawable {
}
