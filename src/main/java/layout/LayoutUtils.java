package layout;

import android.widget.RelativeLayout;

/**
 * Params of views in a RelativeLayout.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** width x height placed by the rule (a RelativeLayout verb such as ALIGN_PARENT_RIGHT). */
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
