package feedsupport;

import java.util.HashMap;

/**
 * Which channels have content loaded from the server in this run.
 */
public final class ChannelLoadState {
    private static final HashMap<String, Boolean> sLoaded = new HashMap<>();

    private ChannelLoadState() {
    }

    public static synchronized void setLoaded(String channelId, boolean loaded) {
        sLoaded.put(channelId, loaded);
    }

    public static synchronized boolean isLoaded(String channelId) {
        return Boolean.TRUE.equals(sLoaded.get(channelId));
    }
}
