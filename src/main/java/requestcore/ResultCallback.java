package requestcore;

import payload.PayloadBundle;

/**
 * The answer to a content request: the result (a list of entities for content) and the request's
 * payload, or an error code and message.
 */
public abstract class ResultCallback {
    public abstract void onSuccess(Object result, PayloadBundle payload);

    public abstract void onError(int code, String message);
}
