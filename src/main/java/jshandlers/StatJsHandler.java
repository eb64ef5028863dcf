package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import java.util.Iterator;

import ij.StatEventFactory;
import stat.StatModule;

/** Answers "stat.commit": commits the page's stat event (ev_id and its fields). */
public final class StatJsHandler implements JsHandler {

    public StatJsHandler() {
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("stat.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("stat.commit".equals(method)) {
            StatModule.StatEvent event = StatEventFactory.create(methodArgs.optString("ev_id"));
            for (Iterator<String> keys = methodArgs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                event.put(key, methodArgs.optString(key));
            }
            event.commit();
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
