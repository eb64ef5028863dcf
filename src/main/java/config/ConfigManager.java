package config;

import android.os.Build;

/**
 * State of the share core: whether it accepts peers and the name this device shows to them.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** Peers are kept after the handshake only while this is on. */
    public volatile boolean enabled = true;
    public volatile String deviceName = Build.MODEL;
    /** Set while a peer is joined. */
    public volatile boolean connected;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
