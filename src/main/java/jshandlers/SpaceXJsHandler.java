package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import config.ConfigUtil;

/** Answers "spacex.getConfig": the value of the config key the page names ("" when unset). */
public final class SpaceXJsHandler implements JsHandler {

    public SpaceXJsHandler() {
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("spacex.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("spacex.getConfig".equals(method)) {
            return new JsResult(JsResult.Status.OK, ConfigUtil.getString(methodArgs.optString("key"), ""));
        }
        return null;
    }
}
