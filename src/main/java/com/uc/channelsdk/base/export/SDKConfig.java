/*
 * Holds the SDK's per-app settings. The app key is fixed at construction, while the server URL and
 * stat switch can change.
 */
package com.uc.channelsdk.base.export;

/**
 * 标识 SDK 配置信息。
 */
public class SDKConfig {

    /**
     * 业务方的唯一标识符。
     */
    public final String appKey;

    /**
     * SDK 服务端地址，不需要带具体路径。
     */
    public String serverUrl;

    /**
     * 是否启用统计功能，默认为 true。
     */
    public boolean enableStat = true;

    public SDKConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isEnableStat() {
        return enableStat;
    }

    /**
     * The default is true.
     */
    public void setEnableStat(boolean enableStat) {
        this.enableStat = enableStat;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
