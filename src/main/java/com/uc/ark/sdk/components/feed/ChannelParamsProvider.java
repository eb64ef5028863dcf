package com.uc.ark.sdk.components.feed;

import ij.AppNameHelper;
import requestcore.RequestParams;

/**
 * The parameters every request of a channel carries: its id, its sub channel and the language.
 */
public class ChannelParamsProvider {
    private final BaseFeedListViewController mController;

    public ChannelParamsProvider(BaseFeedListViewController controller) {
        mController = controller;
    }

    public void fill(RequestParams params) {
        params.extras.put("key_channel", mController.channelId);
        if (mController.subChannelId != null) {
            params.extras.put("sub_channel", mController.subChannelId);
        }
        params.extras.put("key_lang", AppNameHelper.getValue("set_lang"));
    }
}
