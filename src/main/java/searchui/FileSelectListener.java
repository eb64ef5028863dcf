package searchui;

import com.dorrorex.u4_ui.home.ui.search.SearchActivity;

import ja.TouchEventDelegate;

import selection.FileSelectionManager;

/**
 * The send bar under the results while a peer is joined: the picked files go to it, and the
 * transfer records open.
 */
public class FileSelectListener implements TouchEventDelegate {
    private final SearchActivity activity;

    public FileSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
        SearchActivity.reportSearchRecords(activity, "send");
        FileSelectionManager.getInstance().sendSelectedFiles();
        activity.openTransferPage();
        activity.finish();
    }
}
