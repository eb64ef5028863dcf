package com.uc.channelsdk.activation.business;

import com.uc.channelsdk.activation.export.ActivationConfig;
import com.uc.channelsdk.activation.export.ActivationReferrerInfo;
import com.uc.channelsdk.activation.export.ActivationServiceInfo;
import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.CommonReferrerInfo;
import com.uc.channelsdk.base.business.ProtocolField;
import com.uc.channelsdk.base.util.RequestUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the host hands to the SDK through Bridge: the config, referrer and service infos, and the
 * package and device values (Const.PACKAGE_INFO_* and Const.DEVICE_INFO_* keys) sent with every
 * request.
 */
public class ConfigManager {

    public ActivationConfig config;
    public ActivationReferrerInfo referrerInfo;
    public CommonReferrerInfo commonReferrerInfo;
    public ProtocolField.AdjustInfo adjustInfo;
    public List<ActivationServiceInfo> serviceInfos;
    public Bridge.PackageVersionObserver packageVersionObserver;

    private final ConcurrentHashMap<String, String> hostPackageInfo = new ConcurrentHashMap<>();

    public void initSDKConfig(ActivationConfig config) {
        this.config = config;
    }

    public String getServerUrl() {
        return RequestUtils.getServerUrl(config);
    }

    public String getHostPackageInfo(String key) {
        return key == null ? null : hostPackageInfo.get(key);
    }

    /**
     * A null value removes the key.
     */
    public void updateHostPackageInfo(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            hostPackageInfo.remove(key);
        } else {
            hostPackageInfo.put(key, value);
        }
    }

    public HashMap<String, String> getHostPackageInfos() {
        return new HashMap<>(hostPackageInfo);
    }
}
