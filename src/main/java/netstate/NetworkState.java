package netstate;

import netconfig.NetworkConfig;

/**
 * The network engine that the feed uses now and whether the unet engine may resolve hosts.
 */
public class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public String getType() {
        return NetworkConfig.getInstance().getEngineType();
    }

    /** Unet may not resolve hosts while the device has no network. */
    public boolean isUnetRestricted() {
        return !NetworkUtils.isConnected();
    }
}
