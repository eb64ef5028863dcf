package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import ij.StatEventFactory;

/** Answers the pages' older "stat.wa": an event of category ev_ct and action ev_ac. */
public final class StatLegacyJsHandler implements JsHandler {

    public StatLegacyJsHandler() {
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("stat.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("stat.wa".equals(method)) {
            StatEventFactory.create("ev_ct", methodArgs.optString("ev_ct"), "ev_ac", methodArgs.optString("ev_ac")).commit();
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
