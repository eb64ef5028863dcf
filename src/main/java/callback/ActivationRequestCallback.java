package callback;

import com.uc.channelsdk.activation.export.ChannelMatchResult;

/**
 * Told the channel server's answer to an activation request: the request handler's status and
 * the channel that the install was matched to.
 */
public interface ActivationRequestCallback {
    void onResult(int status, ChannelMatchResult result);
}
