package channeldata;

import payload.PayloadBundle;

/**
 * The result of a channel source's request: the data on success, or an error code and message.
 */
public interface RequestCallback {
    void onSuccess(Object data, PayloadBundle payloadBundle);

    void onFailed(int code, String message);
}
