package searchui;

import com.dorrorex.u4_ui.home.ui.search.SearchActivity;
import com.dorrorex.u4_ui.view.FileManagerBottomView;

/**
 * The results show their pick marks again when the bottom bar enters or leaves select mode.
 */
public class BottomViewListener implements FileManagerBottomView.ViewListener {
    private final SearchActivity activity;

    public BottomViewListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectModeChanged(boolean selecting) {
        activity.resultAdapter.notifyDataSetChanged();
    }
}
