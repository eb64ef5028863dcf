package homevideo;

import com.uc.module.iflow.video.HomeVideoFeedController;

import java.util.ArrayList;
import java.util.List;

import channeldata.RequestCallback;
import collection.ListUtils;
import feedlist.LoadingDialog;
import payload.PayloadBundle;

/**
 * The result of the video tab's channel request: the channels become its tabs, on the channel
 * that was asked for meanwhile. Without a list and with no channels shown, the cached or the
 * host's default channels are shown. A loading dialog shown for the request goes either way.
 */
public final class RequestChannelsCallback implements RequestCallback {
    private final HomeVideoFeedController controller;
    private final boolean showLoading;

    public RequestChannelsCallback(HomeVideoFeedController controller, boolean showLoading) {
        this.controller = controller;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(Object data, PayloadBundle payloadBundle) {
        List list = data instanceof List ? new ArrayList((List) data) : null;
        if (ListUtils.isEmpty(list)) {
            onFailed(-1, "empty channel list");
            return;
        }
        dismissLoading();
        controller.allChannels = list;
        long channelId = controller.pendingChannelId;
        controller.pendingChannelId = -1;
        controller.applyChannels(channelId);
    }

    @Override
    public void onFailed(int code, String message) {
        dismissLoading();
        HomeVideoFeedController.reloadChannels(controller);
    }

    private void dismissLoading() {
        LoadingDialog dialog = HomeVideoFeedController.getRefreshHelper(controller);
        if (showLoading && dialog != null) {
            dialog.dismiss();
        }
    }
}
