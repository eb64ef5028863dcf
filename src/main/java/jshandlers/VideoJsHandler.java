package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import jscallbacks.VideoCallback;

/** Hands "video.play" to the reader: plays the video address the page names. */
public final class VideoJsHandler implements JsHandler {
    private final VideoCallback callback;

    public VideoJsHandler(VideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("video.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("video.play".equals(method)) {
            callback.play(methodArgs.optString("url"));
            return new JsResult(JsResult.Status.OK, "");
        }
        return null;
    }
}
