/*
 * Picks the request server URL: the SDKConfig's own URL when the config is non-null and that URL
 * is non-empty, otherwise the global setting's URL.
 */
package com.uc.channelsdk.base.util;

import com.uc.channelsdk.base.export.ChannelGlobalSetting;
import com.uc.channelsdk.base.export.SDKConfig;

public class RequestUtils {
    public static String getServerUrl(SDKConfig obtain) {
        String serverUrl = ChannelGlobalSetting.getInstance().getServerUrl();
        return (obtain == null || StringUtils.isEmpty(obtain.getServerUrl())) ? serverUrl : obtain.getServerUrl();
    }
}
