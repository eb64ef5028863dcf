/*
 * Lets other modules report a stat event enriched with the SDK's package info.
 */
package com.uc.channelsdk.activation.export;

import android.text.TextUtils;

import com.uc.channelsdk.activation.business.ChannelSdkManager;

import java.util.HashMap;

/**
 * 暴露给子模块使用
 */
public class CustomMonitor {

    public static void uploadEvent(String event, HashMap<String, String> extra) {
        // A null map or an empty event name drops the event silently.
        if (extra == null) {
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        HashMap<String, String> packageInfo = UCLinkMonitor.getInstance().getPackageInfo();
        // Package info is merged into the caller's own map, so the caller sees these keys
        // afterwards, and they replace any same-named keys the caller set.
        if (packageInfo != null) {
            //渠道SDK里面的各种信息
            //bid、cid等
            extra.putAll(packageInfo);
        }
        ChannelSdkManager.getStatService().onEvent(event, extra);
    }
}
