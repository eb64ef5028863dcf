package com.uc.iflow.business.coldboot;

import com.uc.ark.base.setting.ArkSettingFlags;

import config.ConfigUtil;
import ij.AppNameHelper;
import logserver.LogServerUploader;
import logupload.LogServerRequest;
import logupload.LogServerRequestBuilder;

/**
 * Uploads, once per install, the feed user's settings (language, country) and the device's
 * model to the cold-boot server ("coldboot_upload_url"); the done flags are set once sent.
 */
public final class UserDataUploader {
    private UserDataUploader() {
    }

    public static void upload() {
        if (send("lang=" + AppNameHelper.getValue("set_lang") + "&cc=" + AppNameHelper.getValue("set_cc"))) {
            ArkSettingFlags.setBoolean("5D917201215341E303D243FD3E31952D", true, true);
        }
    }

    public static void uploadDeviceData() {
        if (send("model=" + android.os.Build.MODEL + "&sdk=" + android.os.Build.VERSION.SDK_INT)) {
            ArkSettingFlags.setBoolean("09C70B5E5966B408381282C8812AD29A", true, true);
        }
    }

    private static boolean send(String body) {
        String url = ConfigUtil.getString("coldboot_upload_url", "");
        if (url.isEmpty()) {
            return false;
        }
        LogServerRequest request = new LogServerRequest(new LogServerRequestBuilder(null));
        request.url = url;
        request.params = body;
        LogServerUploader.getInstance().upload(request);
        return true;
    }
}
