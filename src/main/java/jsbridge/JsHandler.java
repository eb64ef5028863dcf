package jsbridge;

import org.json.JSONObject;

/**
 * Answers the JS-SDK methods of one group ("user.", "share."...) that a page calls, for the
 * window windowId showing callerUrl; null when it has no answer.
 */
public interface JsHandler {
    boolean canHandle(String method);

    JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl);
}
