package feedpager;

import com.uc.ark.sdk.components.feed.FeedPagerController;

import java.util.ArrayList;
import java.util.List;

import channeldata.RequestCallback;
import collection.ListUtils;
import payload.PayloadBundle;

/**
 * The result of a pager's channel request. A list shows as the pager's tabs (a background refresh
 * is merged into the user's channels first); a failure with no channels shown falls back to the
 * host's channels. Either way the loading dialog goes.
 */
public class ChannelRequestCallback implements RequestCallback {
    private final FeedPagerController controller;
    private final boolean fromCache;
    private final boolean isRefresh;
    private final long channelId;

    public ChannelRequestCallback(FeedPagerController controller, boolean fromCache, boolean isRefresh, long channelId) {
        this.controller = controller;
        this.fromCache = fromCache;
        this.isRefresh = isRefresh;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(Object data, PayloadBundle payloadBundle) {
        dismissLoading();
        List list = data instanceof List ? new ArrayList((List) data) : null;
        if (ListUtils.isEmpty(list)) {
            onFailed(-1, "empty channel list");
            return;
        }
        if (isRefresh && !ListUtils.isEmpty(controller.channelEntities)) {
            FeedPagerController.notifyChannelsChanged(controller, list);
        }
        FeedPagerController.applyChannels(controller, list, channelId);
    }

    @Override
    public void onFailed(int code, String message) {
        dismissLoading();
        if (!fromCache && ListUtils.isEmpty(controller.channelEntities)) {
            FeedPagerController.requestHostChannels(controller);
        }
    }

    private void dismissLoading() {
        if (FeedPagerController.loadingDialogOf(controller) != null) {
            FeedPagerController.loadingDialogOf(controller).dismiss();
        }
    }
}
