package viewbuilder;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds children to a parent one after another: set {@link #current}, shape its params, then
 * {@link #flush()} queues it; {@link #attach()} queues the last one and adds all queued children
 * to the parent in order.
 */
public abstract class ViewBuilder {
    private final ViewGroup mParent;
    private final List<View> mViews = new ArrayList<>();
    private final List<ViewGroup.MarginLayoutParams> mParams = new ArrayList<>();
    private ViewGroup.MarginLayoutParams mCurrentParams;
    public View current;

    protected ViewBuilder(ViewGroup parent) {
        mParent = parent;
    }

    /** New wrap-content params of the parent's kind. */
    protected abstract ViewGroup.MarginLayoutParams newParams();

    /** The params of the current child, made on first use. */
    public ViewGroup.MarginLayoutParams params() {
        if (mCurrentParams == null) {
            mCurrentParams = newParams();
        }
        return mCurrentParams;
    }

    public void matchParentWidth() {
        params().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void matchParentHeight() {
        params().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** A square of side pixels. */
    public void size(int side) {
        params().width = side;
        params().height = side;
    }

    public void flush() {
        if (current != null) {
            mViews.add(current);
            mParams.add(params());
        }
        current = null;
        mCurrentParams = null;
    }

    public void attach() {
        flush();
        for (int i = 0; i < mViews.size(); i++) {
            mParent.addView(mViews.get(i), mParams.get(i));
        }
        mViews.clear();
        mParams.clear();
    }
}
