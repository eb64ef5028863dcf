/*
 * Decides whether a statistics upload succeeded and builds the signed statistics URL, without
 * reporting the check result anywhere. Success needs a successful HTTP response whose body starts
 * with retcode=0. getUrl encodes device and build fields into a query and appends the app id, a
 * generated id, the current time and a checksum to the configured stat_url base. When that setting
 * is empty it uses the built-in address.
 */
package com.ucweb.union.ads.common.statistic.impl;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ucweb.union.base.annotation.KeepInit;

import df0.ConfigStore;

import gf0.ReportInfo;

import hf0.UploadDelegate;

import java.io.IOException;

import sg0.ResponseResult;

import t5.JsTagDecoder;

import service.ServiceLocator;

import q30.StringUtils2;

import gg0.DeviceInfo;

import af0.QueryBuilder;

@KeepInit
public class WaUploadDelegate implements UploadDelegate {
    private final ConfigStore configStore = ServiceLocator.get(ConfigStore.class);
    private final ReportInfo reportInfo;

    public final String name;
    public final String appId;

    public WaUploadDelegate(String name, String appId, ReportInfo reportInfo) {
        this.name = name;
        this.appId = appId;
        this.reportInfo = reportInfo;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean checkUpload(ResponseResult response, int errorCode) {
        if (response != null && response.isSuccessful()) {
            String responseBody = null;
            try {
                // If reading the body throws, it stays null and the upload counts as failed.
                responseBody = response.body.string();
            } catch (IOException ignore) {}

            return !StringUtils2.isEmpty(responseBody) && responseBody.startsWith("retcode=0");
        }
        return false;
    }

    @Override
    public final String getUrl() {
        QueryBuilder.QueryParams params = new QueryBuilder.QueryParams();
        // query fields are stored under numeric keys
        SparseArray<String> values = params.values;
        values.put(100, "android");
        values.put(101, StringUtils2.orDefault(DeviceInfo.getModel(), "unknown"));
        values.put(102, StringUtils2.orDefault(DeviceInfo.getDeviceId(), "unknown"));
        values.put(103, String.valueOf(DeviceInfo.getVersionCode()));
        values.put(104, "3.3.2.1");
        values.put(105, "414");

        if (!StringUtils2.isEmpty(name)) {
            // An empty name leaves field 106 out of the encoded query.
            values.put(106, name);
        }

        String encryptParams = new QueryBuilder(params).build();
        String vno = JsTagDecoder.getUuid();
        String time = String.valueOf(System.currentTimeMillis());
        // substring(24) needs a checksum of at least 24 characters; for a 32-character result it
        // keeps the last 8.
        String chk = JsTagDecoder.checksum(appId + vno + time + "CHECKSUM_SALT_PLACEHOLDER").substring(24);
        String urlPattern = configStore.getString("stat_url", "https://stats.example/collect");

        // The base URL is placed inside the format string, so any percent sign in a configured
        // stat_url is parsed as a format specifier; the five values then fill the %s slots in
        // order.
        return String.format(
                (!TextUtils.isEmpty(urlPattern) ? urlPattern : "https://stats.example/collect") + "?enc=aes&zip=gzip&%s&app=%s&uuid=%s&vno=%s&chk=%s",
                encryptParams,
                appId,
                vno,
                time,
                chk
        );
    }

    @Override
    public final ReportInfo getReportInfo() {
        return reportInfo;
    }

}
