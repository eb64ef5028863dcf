/*
 * Reports whether a log upload succeeded and supplies the endpoint and report data for it through
 * the UploadDelegate contract. checkUpload counts any non-null successful response as success
 * without looking at the body, and reports the outcome with the request start time. getUrl prefers
 * the configured charge_log_url and otherwise uses the built-in log upload API.
 */
package com.ucweb.union.ads.common.statistic.impl;

import com.welvotro.sdk.SdkApplication;
import com.ucweb.union.ads.AdsConfig;
import com.ucweb.union.base.annotation.KeepInit;

import df0.ConfigStore;

import gf0.ReportInfo;

import hf0.UploadDelegate;

import sg0.ResponseMeta;
import sg0.ResponseResult;

import t5.JsTagDecoder;

import service.ServiceLocator;

import q30.StringUtils2;

@KeepInit
public class LogServiceUploadDelegate implements UploadDelegate {
    private final ConfigStore configStore = ServiceLocator.get(ConfigStore.class);
    private final ReportInfo reportInfo;

    public final String name;

    public LogServiceUploadDelegate(String name, String ignore, ReportInfo reportInfo) {
        this.name = name;
        this.reportInfo = reportInfo;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean checkUpload(ResponseResult response, int errorCode) {
        long startTime = 0;
        if (response != null) {
            // The request body must be a ResponseMeta or this cast throws; with a null response
            // the start time stays 0.
            startTime = ((ResponseMeta) response.request.body).startTime;
        }
        boolean success = response != null && response.isSuccessful();
        JsTagDecoder.report(name, success ? "1" : "0", errorCode, startTime, "1");
        return success;
    }

    @Override
    public final String getUrl() {
        String url = configStore.getString("charge_log_url", "");
        if (AdsConfig.DEBUG_MODE) {
            SdkApplication.getSharedPreferences("Debug").getString("log_url", url);
        }

        // An empty or missing configured URL falls back to the built-in endpoint.
        return StringUtils2.isEmpty(url) ? AdsConfig.LOG_UPLOAD_SERVICE_API : url;
    }

    @Override
    public final ReportInfo getReportInfo() {
        return reportInfo;
    }

}
