package jsbridge;

import org.json.JSONObject;

/**
 * A part of the app that takes JS-SDK calls from the feed's web pages: the call's JSON arguments,
 * its module (cmd) and its full method name. Returns null when it does not take the call.
 */
public interface JsListener {
    JsResult handleJsCall(JSONObject request, String cmd, String method);
}
