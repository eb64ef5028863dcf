package com.uc.channelsdk.activation.export;

import com.uc.channelsdk.activation.business.ChannelSdkManager;

import java.util.HashMap;

/**
 * Gives the sub-modules' events the SDK's package info (bid, cid, ch ...).
 */
public class UCLinkMonitor {

    private static final UCLinkMonitor instance = new UCLinkMonitor();

    public static UCLinkMonitor getInstance() {
        return instance;
    }

    public HashMap<String, String> getPackageInfo() {
        return ChannelSdkManager.getConfigManager().getHostPackageInfos();
    }
}
