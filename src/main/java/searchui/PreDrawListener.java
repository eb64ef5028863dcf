package searchui;

import android.view.ViewTreeObserver;

import com.dorrorex.u4_ui.home.ui.search.SearchActivity;

/**
 * Opens the keyboard for the search field once, as the screen first draws.
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final SearchActivity activity;

    public PreDrawListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.searchEditText.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.showKeyBoard(activity.searchEditText);
        return true;
    }
}
