package hd;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Adds views to a LinearLayout one at a time: set view, apply() gives it its params,
 * commit() adds the view set before to the layout, build() adds the last one.
 */
public class LayoutBuilder {
    private final LinearLayout mLayout;
    public View view;
    private View mApplied;
    private LinearLayout.LayoutParams mParams;

    public LayoutBuilder(LinearLayout layout) {
        mLayout = layout;
    }

    /** Gives view wrap-content params, once per view; later calls keep the params already set. */
    public LayoutBuilder apply() {
        if (view != null && mApplied != view) {
            mApplied = view;
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public LinearLayout.LayoutParams params() {
        return mParams;
    }

    public LayoutBuilder centerVertical() {
        mParams.gravity = Gravity.CENTER_VERTICAL;
        return this;
    }

    /** Adds the current view with its params to the layout and starts a new one. */
    public LayoutBuilder commit() {
        if (view != null && view.getParent() == null) {
            mLayout.addView(view, mParams);
        }
        view = null;
        mApplied = null;
        return this;
    }

    public LinearLayout build() {
        commit();
        return mLayout;
    }
}
