package layout;

import android.widget.RelativeLayout;

/**
 * Params of views in a RelativeLayout.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** width x height placed by the rules (RelativeLayout verbs such as ALIGN_PARENT_RIGHT). */
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        for (int rule : rules) {
            params.addRule(rule);
        }
        return params;
    }
}
