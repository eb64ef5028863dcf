package feedsupport;

import com.uc.ark.sdk.components.feed.BaseFeedListViewController;

import dispatch.EventDispatcher;

/**
 * Refreshes a channel that comes to the front: on the main thread, the list goes to its top with
 * the spinner on, and new content is asked for.
 */
public class RefreshTask implements Runnable {
    private final BaseFeedListViewController mController;

    public RefreshTask(BaseFeedListViewController controller) {
        mController = controller;
    }

    @Override
    public void run() {
        EventDispatcher.register(2, new Runnable() {
            @Override
            public void run() {
                mController.refresh(false, true);
                BaseFeedListViewController.doRefresh(mController, false);
            }
        });
    }
}
