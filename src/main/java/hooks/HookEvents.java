package hooks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the pages' "event" calls (a type and its JSON data, such as a toast or a red point) to
 * the reader's onJsMessage.
 */
public final class HookEvents implements HookManager.Hook {
    private final HookCallbacks.Listener listener;

    public HookEvents(HookCallbacks.Listener listener) {
        this.listener = listener;
    }

    @Override
    public String handle(String action, int windowId, String source, String[] args) {
        if (!"event".equals(action) || args.length < 2) {
            return null;
        }
        try {
            listener.onJsMessage(args[0], new JSONObject(args[1]));
        } catch (JSONException e) {
            return null;
        }
        return "";
    }
}
