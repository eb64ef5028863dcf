package componentinit;

import com.welvotro.sdk.utils.PluginExecutor;

import df0.ConfigStore;
import initializer.Initializer;
import service.ServiceLocator;

/**
 * Sizes the SDK's worker pool from the server config ("pool_size", "keep_alive" in seconds).
 */
public class ComponentInitializer implements Initializer {
    @Override
    public void initialize() {
        ConfigStore config = ServiceLocator.get(ConfigStore.class);
        PluginExecutor.setConfig(config.getInt(2, "pool_size"), config.getInt(10, "keep_alive"));
    }
}
