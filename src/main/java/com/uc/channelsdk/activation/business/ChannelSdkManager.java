package com.uc.channelsdk.activation.business;

import com.uc.channelsdk.base.business.stat.EventHelper;

/**
 * The SDK's process-wide parts: its configuration and its stat service.
 */
public class ChannelSdkManager {

    private static final ConfigManager configManager = new ConfigManager();

    private static final EventHelper statService = new EventHelper();

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static EventHelper getStatService() {
        return statService;
    }
}
