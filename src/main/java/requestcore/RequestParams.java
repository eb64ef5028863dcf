package requestcore;

import java.util.HashMap;

import payload.PayloadBundle;

/**
 * The parameters of a content request, sent as query parameters.
 */
public class RequestParams {
    public final HashMap<String, String> extras = new HashMap<>();
    private final PayloadBundle<String> payload = new PayloadBundle<String>();

    public void addParam(String key, String value) {
        extras.put(key, value);
    }

    /** What the requester keeps with the request and hands back with its result. */
    public PayloadBundle<String> getPayload() {
        return payload;
    }
}
