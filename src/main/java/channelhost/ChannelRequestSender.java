package channelhost;

import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.ChannelMatchResult;

import callback.ActivationRequestCallback;
import request.ActivationRequest;

/**
 * Hands the host's activation and attribution requests to the channel SDK, which must be
 * initialised.
 */
public final class ChannelRequestSender {
    public static final ChannelRequestSender INSTANCE = new ChannelRequestSender();

    private ChannelRequestSender() {
    }

    /**
     * Starts the activation session with the request's intent and sends the activation request
     * if the install needs one; true when it was sent. The server's answer goes to callback.
     */
    public boolean sendActivationRequestSync(ActivationRequest request, final ActivationRequestCallback callback) {
        Bridge bridge = Bridge.getInstance();
        bridge.setChannelMatchHandler(new Bridge.ChannelMatchHandler() {
            @Override
            public void onReceiveMatchResult(int status, int requestType, ChannelMatchResult result) {
                if (callback != null) {
                    callback.onResult(status, result);
                }
            }
        });
        bridge.initSession(request.intent);
        return bridge.onReadyToSendActivationRequest();
    }

    /** Sends the attribution request with the request's install attribution, if it has one. */
    public void sendAttributionRequest(ActivationRequest request) {
        Bridge bridge = Bridge.getInstance();
        if (request.adjustInfo != null) {
            bridge.updateAdjustInfo(request.adjustInfo);
        }
        bridge.sendAttributionRequest();
    }
}
