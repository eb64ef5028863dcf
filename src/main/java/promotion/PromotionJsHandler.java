package promotion;

import org.json.JSONObject;

import gj.UiEventHandler;
import jsbridge.JsHandler;
import jsbridge.JsResult;
import navigation.OpenDispatcher;
import navigation.OpenRequest;
import service.ServiceLocator;

/** Answers "promotion.open": opens the promotion page the page names. */
public final class PromotionJsHandler implements JsHandler {
    private final UiEventHandler callback;

    public PromotionJsHandler(UiEventHandler callback) {
        this.callback = callback;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("promotion");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        OpenDispatcher dispatcher = ServiceLocator.get(OpenDispatcher.class);
        if ("promotion.open".equals(method) && dispatcher != null) {
            OpenRequest request = new OpenRequest();
            request.url = methodArgs.optString("url");
            dispatcher.open(request);
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
