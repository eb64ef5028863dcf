package com.uc.ark.sdk.components.feed;

import java.util.List;

import payload.PayloadBundle;
import requestcore.ResultCallback;

/**
 * Ends a refresh of a channel's list and tells how many items it brought.
 */
public class RefreshCallback extends ResultCallback {
    private final BaseFeedListViewController mController;
    private final boolean mCleared;

    public RefreshCallback(BaseFeedListViewController controller, boolean cleared) {
        mController = controller;
        mCleared = cleared;
    }

    @Override
    public void onSuccess(Object result, PayloadBundle payload) {
        List list = (List) result;
        mController.requestSeq++;
        BaseFeedListViewController.onRefreshResult(mController, mController.refreshing, list,
                list != null ? list.size() : 0, true, 0, null, mCleared ? 1 : 0);
    }

    @Override
    public void onError(int code, String message) {
        BaseFeedListViewController.onRefreshResult(mController, mController.refreshing, null, 0, false, code,
                message, mCleared ? 1 : 0);
    }
}
