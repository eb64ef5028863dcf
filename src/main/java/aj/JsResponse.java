package aj;

import org.json.JSONObject;

/**
 * The answer to a page's JS bridge call: its status and result, sent back to the page under the
 * call's message id and callback id, in the way the page asked for (nativeToJsMode).
 */
public class JsResponse {
    public enum Status {
        OK
    }

    public final Status status;
    public final JSONObject result;
    public int messageId;
    public String callbackId;
    public String nativeToJsMode;

    public JsResponse(Status status, JSONObject result) {
        this.status = status;
        this.result = result;
    }
}
