package com.uc.ark.sdk.components.feed;

import java.util.List;

import payload.PayloadBundle;
import requestcore.ResultCallback;

/**
 * Ends a load of older content; an empty answer means there is no more.
 */
public class HistoryCallback extends ResultCallback {
    private final BaseFeedListViewController mController;

    public HistoryCallback(BaseFeedListViewController controller) {
        mController = controller;
    }

    @Override
    public void onSuccess(Object result, PayloadBundle payload) {
        List list = (List) result;
        BaseFeedListViewController.onLoadMoreResult(mController, true, list != null && !list.isEmpty());
    }

    @Override
    public void onError(int code, String message) {
        BaseFeedListViewController.onLoadMoreResult(mController, false, true);
    }
}
