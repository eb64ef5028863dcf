package quicksetting;

import java.util.ArrayList;

import rk.EventListener;
import rk.StringResolver;
import storage.UbiStorage;

/**
 * The quick access features (quick search bar and the notifications listed in the quick access
 * settings). It is ready once the browser's main frame has started (message 1104), and then
 * builds the settings screens waiting in listeners. enabled says whether the quick search bar is
 * on (its settings item "fast_search").
 */
public final class QuickAccessManager implements EventListener {
    private static QuickAccessManager sInstance;
    public final ArrayList<SettingCallback> listeners = new ArrayList<>();
    public volatile boolean ready;
    public volatile boolean initializing;
    public volatile boolean enabled;

    private QuickAccessManager() {
        enabled = UbiStorage.getBoolean("fast_search", true);
    }

    public static synchronized QuickAccessManager getInstance() {
        if (sInstance == null) {
            sInstance = new QuickAccessManager();
        }
        return sInstance;
    }

    @Override
    public void onEvent(StringResolver message) {
        if (message.id != 1104) {
            return;
        }
        ready = true;
        initializing = false;
        for (SettingCallback listener : new ArrayList<>(listeners)) {
            listener.refresh();
        }
    }
}
