package netconfig;

/**
 * The network engine that the feed's requests go through: the platform's ("system") unless the
 * unet engine has been set up.
 */
public class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();
    private volatile String engineType = "system";

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }
}
