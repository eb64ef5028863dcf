package jsbridge;

import android.util.SparseArray;

import com.uc.ark.extend.web.WebWidget;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes the JS-SDK calls of the bound web widgets to the handler registered for the method's
 * prefix ("user.", "share."...); calls that no handler answers go to the listeners. An answer goes
 * back to the page through its callback.
 */
public final class JsRouter {
    private final List<String> prefixes = new ArrayList<>();
    private final List<JsHandler> registered = new ArrayList<>();
    public final SparseArray<Binding> handlers = new SparseArray<>();
    public final List<JsListener> listeners = new CopyOnWriteArrayList<>();

    public void register(String prefix, JsHandler handler) {
        prefixes.add(prefix);
        registered.add(handler);
    }

    public void bind(WebWidget widget) {
        handlers.put(widget.windowId, new Binding(widget));
    }

    public void unbind(WebWidget widget) {
        if (widget != null) {
            handlers.remove(widget.windowId);
        }
    }

    public void dispatch(JsMessage message) {
        Binding binding = handlers.get(message.windowId);
        if (binding != null) {
            binding.handle(message.method, message.args, message.callbackId, message.url);
        }
    }

    /** The calls of one web widget. */
    public final class Binding {
        private final WebWidget widget;

        Binding(WebWidget widget) {
            this.widget = widget;
        }

        public void handle(String method, String args, String callbackId, String url) {
            JSONObject json;
            try {
                json = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            JsResult result = null;
            for (int i = 0; i < prefixes.size() && result == null; i++) {
                if (method.startsWith(prefixes.get(i))) {
                    result = registered.get(i).handleMethod(method, json, widget.windowId, url);
                }
            }
            for (int i = 0; i < listeners.size() && result == null; i++) {
                int dot = method.indexOf('.');
                result = listeners.get(i).handleJsCall(json, dot > 0 ? method.substring(0, dot) : method, method);
            }
            if (result != null && result.status != JsResult.Status.DELAY_RETURN && callbackId != null && !callbackId.isEmpty()) {
                widget.executeJavascript("javascript:" + callbackId + "(" + JSONObject.quote(result.status.name()) + ","
                        + JSONObject.quote(result.result) + ")");
            }
        }
    }
}
