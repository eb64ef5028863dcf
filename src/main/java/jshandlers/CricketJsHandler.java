package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import gj.UiEventHandler;
import navigation.OpenDispatcher;
import navigation.OpenRequest;
import service.ServiceLocator;

/** Hands "cricket.openMatch" to the reader: opens the match page the page names. */
public final class CricketJsHandler implements JsHandler {
    private final UiEventHandler callback;

    public CricketJsHandler(UiEventHandler callback) {
        this.callback = callback;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("cricket.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        OpenDispatcher dispatcher = ServiceLocator.get(OpenDispatcher.class);
        if ("cricket.openMatch".equals(method) && dispatcher != null) {
            OpenRequest request = new OpenRequest();
            request.url = methodArgs.optString("url");
            dispatcher.open(request);
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
