package pushconfig;

import java.util.HashMap;

/**
 * The offline push channels: channel name to the code of the background message its pushes are
 * handed on as.
 */
public final class PushChannelConfig {
    public static final HashMap<String, Integer> channelMap = new HashMap<>();

    static {
        channelMap.put("offline_push", 404);
    }

    private PushChannelConfig() {
    }
}
