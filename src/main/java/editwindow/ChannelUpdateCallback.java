package editwindow;

import com.uc.ark.sdk.components.feed.channeledit.ChannelEditController;

import channeldata.RequestCallback;
import payload.PayloadBundle;
import wj.EventParams;

/**
 * After an edited channel list is saved, tells the pager to select the channel the user picked
 * (SELECTED_CHANNEL_ID in params; -1 leaves the pager where it is).
 */
public class ChannelUpdateCallback implements RequestCallback {
    private final ChannelEditController controller;
    private final EventParams params;

    public ChannelUpdateCallback(ChannelEditController controller, EventParams params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void onSuccess(Object data, PayloadBundle payloadBundle) {
        ChannelEditController.getListener(controller).handleEvent(100262, params, null);
    }

    @Override
    public void onFailed(int code, String message) {
        // The stored list stays as it was, and so does the pager.
    }
}
