package com.uc.ark.sdk.components.feed;

import android.util.Log;

import channeldata.RequestCallback;
import payload.PayloadBundle;

/**
 * The result of saving a channel whose mark was turned off; the tab already shows the change.
 */
public class ChannelMarkUpdateCallback implements RequestCallback {
    private final FeedPagerController controller;

    public ChannelMarkUpdateCallback(FeedPagerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object data, PayloadBundle payloadBundle) {
    }

    @Override
    public void onFailed(int code, String message) {
        Log.w("FeedPagerController", "channel mark not saved for " + controller.getCurrentChannelId() + ": " + message);
    }
}
