package com.welvotro.sdk.utils;

import com.welvotro.sdk.SdkApplication;

/**
 * The advertising id the host passed in its InitParam.
 */
public final class AdIdHelper {
    private AdIdHelper() {
    }

    public static String getAdId() {
        InitParam param = SdkApplication.getInitParam();
        String adid = param != null ? param.getAdid() : null;
        return adid != null ? adid : "";
    }
}
