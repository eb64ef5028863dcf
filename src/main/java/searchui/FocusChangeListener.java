package searchui;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.search.SearchActivity;

/**
 * The keyboard follows the search field's focus.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {
    private final SearchActivity activity;

    public FocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.showKeyBoard(view);
        } else {
            activity.hidekeyBoard(view);
        }
    }
}
