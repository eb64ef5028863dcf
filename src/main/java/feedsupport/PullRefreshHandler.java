package feedsupport;

import com.uc.ark.sdk.components.feed.BaseFeedListViewController;

import refreshview.RefreshLayout;

/**
 * Loads new content when a channel's list is pulled down.
 */
public class PullRefreshHandler implements RefreshLayout.OnRefreshListener {
    private final BaseFeedListViewController mController;

    public PullRefreshHandler(BaseFeedListViewController controller) {
        mController = controller;
    }

    @Override
    public void onRefresh() {
        BaseFeedListViewController.doRefresh(mController, true);
    }
}
