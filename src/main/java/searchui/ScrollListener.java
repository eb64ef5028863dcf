package searchui;

import android.widget.AbsListView;

import com.dorrorex.u4_ui.home.ui.search.SearchActivity;

/**
 * Scrolling the results puts the keyboard away.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
    private final SearchActivity activity;

    public ScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            activity.hidekeyBoard(activity.searchEditText);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
