package feedsupport;

import com.uc.ark.sdk.components.feed.BaseFeedListViewController;

import refreshview.LoadMoreLayout;

/**
 * Loads older content when a channel's list reaches its end.
 */
public class LoadMoreHandler implements LoadMoreLayout.OnLoadMoreListener {
    private final BaseFeedListViewController mController;

    public LoadMoreHandler(BaseFeedListViewController controller) {
        mController = controller;
    }

    @Override
    public void onLoadMore() {
        BaseFeedListViewController.loadHistory(mController);
    }
}
