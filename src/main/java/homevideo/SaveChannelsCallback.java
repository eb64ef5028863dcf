package homevideo;

import com.uc.module.iflow.video.HomeVideoFeedController;

import channeldata.RequestCallback;
import payload.PayloadBundle;

/**
 * The result of saving the video tab's changed channel order. The tab already shows the new
 * order, so the result is not used.
 */
public final class SaveChannelsCallback implements RequestCallback {
    public SaveChannelsCallback(HomeVideoFeedController controller) {
    }

    @Override
    public void onSuccess(Object data, PayloadBundle payloadBundle) {
    }

    @Override
    public void onFailed(int code, String message) {
    }
}
