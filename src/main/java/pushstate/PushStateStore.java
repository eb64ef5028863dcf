package pushstate;

import java.util.HashMap;

import controller.EventBus;
import event.StringResolver;

/**
 * The states of the feed's pushes by id, loaded once from the settings. A language change (31)
 * drops them, as the pushes were for the old language.
 */
public class PushStateStore implements EventBus.Listener {
    /** The one store of the process. */
    public static final class InstanceHolder {
        private static final PushStateStore INSTANCE = new PushStateStore();

        public static PushStateStore getInstance() {
            return INSTANCE;
        }
    }

    public HashMap<String, PushStateItem> items;
    public boolean initialized;

    @Override
    public void onEvent(StringResolver event) {
        if (event.code == 31 && items != null) {
            items.clear();
        }
    }
}
