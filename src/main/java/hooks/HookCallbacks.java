package hooks;

import java.util.ArrayList;
import java.util.Arrays;

import card.CardJumpParams;
import jsbridge.JsBridgeHandler;
import jsbridge.JsMessage;

/**
 * Hands the pages' calls about what they show to the reader: open a link ("openUrl"), the image
 * sources the page found ("onImageSource": tapped index, then the image addresses), leave the page
 * ("back").
 */
public final class HookCallbacks implements HookManager.Hook {
    private final Listener listener;

    /** The reader as the hooks see it. */
    public interface Listener extends JsBridgeHandler {
        CardJumpParams getCurrentItem();

        void onItemsLoaded(int windowId, boolean more, int index, ArrayList images);

        void loadUrl(String url);

        void onHomeBack(boolean animated);

        void fetchImageSource(int windowId, String imageUrl);

        void onJsMessage(String type, org.json.JSONObject data);

        void dispatchJsMessage(JsMessage message);
    }

    public HookCallbacks(Listener listener) {
        this.listener = listener;
    }

    @Override
    public String handle(String action, int windowId, String source, String[] args) {
        if ("openUrl".equals(action) && args.length > 0) {
            listener.loadUrl(args[0]);
        } else if ("onImageSource".equals(action) && args.length > 0) {
            listener.onItemsLoaded(windowId, false, Integer.parseInt(args[0]),
                    new ArrayList<>(Arrays.asList(args).subList(1, args.length)));
        } else if ("back".equals(action)) {
            listener.onHomeBack(true);
        } else {
            return null;
        }
        return "";
    }
}
