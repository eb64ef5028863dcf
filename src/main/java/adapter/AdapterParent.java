package adapter;

import com.uc.framework.ui.customview.BaseView;

/**
 * The Android view that hosts drawn views (BaseView trees) and does for them what a view
 * needs from its window.
 */
public interface AdapterParent {
    /** What a root drawn view asks of its host: redraw, a new layout, work on the UI thread. */
    interface AdapterCallbacks extends BaseView.AdapterCallback {
        void invalidate();

        void requestLayout();

        void post(Runnable runnable);
    }
}
