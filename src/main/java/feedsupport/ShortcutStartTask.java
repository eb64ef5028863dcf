package feedsupport;

import java.util.HashMap;

/**
 * The key a channel was started with from a launcher shortcut; requests of that channel send it
 * along. null for channels not started that way.
 */
public final class ShortcutStartTask {
    private static final HashMap<String, String> sKeys = new HashMap<>();

    private ShortcutStartTask() {
    }

    public static synchronized void start(String channelId, String channelKey) {
        sKeys.put(channelId, channelKey);
    }

    public static synchronized String getChannelKey(String channelId) {
        return sKeys.get(channelId);
    }
}
