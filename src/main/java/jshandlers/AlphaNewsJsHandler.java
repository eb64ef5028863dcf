package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import jscallbacks.AlphaNewsCallback;

/** Answers "alphaNews.getArticle": the JSON of the article that the page's window shows. */
public final class AlphaNewsJsHandler implements JsHandler {
    private final AlphaNewsCallback callback;

    public AlphaNewsJsHandler(AlphaNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("alphaNews.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("alphaNews.getArticle".equals(method)) {
            JSONObject article = callback.getArticleJson(windowId);
            return new JsResult(JsResult.Status.OK, article != null ? article.toString() : "");
        }
        return null;
    }
}
