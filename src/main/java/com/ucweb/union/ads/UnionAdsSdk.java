/*
 * Static entry points for the host app. start hands off to the AppController singleton. getFlashAd
 * builds an AdRequest from per-call and global InitParam values and preloads a splash ad. clear
 * empties three status collections. The two traceEvent overloads forward show or click tracking
 * data to TraceReporter. getFlashAd and both traceEvent overloads store the application context in
 * JsTagDecoder.appContext first. Failures in start, getFlashAd and traceEvent are swallowed and
 * reported through JsTagDecoder instead of reaching the caller.
 */
package com.ucweb.union.ads;

import android.content.Context;

import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.AdRequest;
import com.welvotro.sdk.ads.FlashAd;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.NativeAdAssets;
import com.welvotro.sdk.ads.SplashAd;
import com.welvotro.sdk.base.Params;
import com.welvotro.sdk.utils.InitParam;
import com.ucweb.union.ads.app.AppController;

import org.json.JSONObject;

import adinfo.AdInfo;

import jstag.JsTagDecoder;

import pidstatus.PidStatusManager;

import textutils.StringHelper;

import tracking.TraceReporter;

public final class UnionAdsSdk {
    @Deprecated
    public static void start(Context context, InitParam param) {
        try {
            // Any Throwable from startup, Errors included, is caught here. The failure is reported
            // with arguments 0 and 0; onStartupComplete uses second argument 0 as well when it
            // reports success.
            AppController.instance().start(context, param);
        } catch (Throwable ignored) {
            try {
                JsTagDecoder.reportResult(0, 0, null);
            } catch (Exception ignored1) {
            }
        }
    }

    public static void clear() {
        // Works on the shared holder instance, so the three collections are emptied for every user
        // of PidStatusManager.
        PidStatusManager mPidStatusManager = PidStatusManager.Holder.INSTANCE;
        mPidStatusManager.firstStatus.clear();
        mPidStatusManager.secondStatus.clear();
        mPidStatusManager.thirdStatus.clear();
    }

    public static void getFlashAd(Context ctx, InitParam param) {
        try {
            // The static field keeps the application context, not ctx itself.
            JsTagDecoder.appContext = ctx.getApplicationContext();
            // The slot id comes from param only, with no fallback. For the other fields, an empty
            // param bid and a global bid of "b7" give "b7", and both empty give "".
            String pub = param.getSlotId();
            // Each value falls back to the global init param, then to an empty string.
            AdRequest request = AdRequest.newBuilder()
                    .pub(pub).bid(StringHelper.isEmpty(param.getBid()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getBid()) ? "" : SdkApplication.getInitParam().getBid() : param.getBid())
                    .channel(StringHelper.isEmpty(param.getChannel()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getChannel()) ? "" : SdkApplication.getInitParam().getChannel() : param.getChannel())
                    .startCount(StringHelper.isEmpty(param.getStartCount()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getStartCount()) ? "" : SdkApplication.getInitParam().getStartCount() : param.getStartCount())
                    .country(StringHelper.isEmpty(param.getCountry()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getCountry()) ? "" : SdkApplication.getInitParam().getCountry() : param.getCountry())
                    .province(StringHelper.isEmpty(param.getProvince()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getProvince()) ? "" : SdkApplication.getInitParam().getProvince() : param.getProvince())
                    .citycode(StringHelper.isEmpty(param.getCity()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getCity()) ? "" : SdkApplication.getInitParam().getCity() : param.getCity())
                    .setAppLang(StringHelper.isEmpty(param.getLang()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getLang()) ? "" : SdkApplication.getInitParam().getLang() : param.getLang())
                    .keyMode(StringHelper.isEmpty(param.getMode()) ? StringHelper.isEmpty(SdkApplication.getInitParam().getMode()) ? "" : SdkApplication.getInitParam().getMode() : param.getMode())
                    .build();
            // The preload uses SdkApplication.getContext() rather than ctx. The 1,1 success report
            // follows only if preLoadAd returns without throwing.
            new SplashAd(SdkApplication.getContext()).preLoadAd(request);
            JsTagDecoder.reportResult(1, 1, param.getSlotId());
        } catch (Throwable ignored) {
            try {
                // If param itself was null, getSlotId throws again here and the inner catch
                // swallows it, so nothing is reported.
                JsTagDecoder.reportResult(0, 1, param.getSlotId());
            } catch (Exception ignored1) {
            }
        }
    }

    /**
     * The flash ad goes through its JSON string into AdInfo. For show the params entry 2005 is
     * passed, and for click the entry 2006, each alongside the matching URL list. Any other type
     * is ignored.
     */
    public static void traceEvent(Context context, String type, FlashAd ad) {
        if (ad == null) {
            return;
        }
        try {
            JsTagDecoder.appContext = context.getApplicationContext();
            if ("show".equals(type)) {
                AdInfo result = AdInfo.fromJson(new JSONObject(ad.toJsonString()));
                TraceReporter.trace(result.getTrackType(), type, (String) ((Params) result.params).get(2005), result.getImpressUrls(), result.getSearchId(), result.getAssetId(), null);
            }
            else if ("click".equals(type)) {
                AdInfo result = AdInfo.fromJson(new JSONObject(ad.toJsonString()));
                TraceReporter.trace(result.getTrackType(), type, (String) ((Params) result.params).get(2006), result.getClickUrls(), result.getSearchId(), result.getAssetId(), null);
            }
        } catch (Throwable ignored) {
            // Parse or tracking failures, a malformed JSON string included, are only logged under
            // a fixed tag and never rethrown.
            JsTagDecoder.logError("UnionAdsSdk", "traceEvent error");
        }
    }

    /**
     * Reads tracking data straight from NativeAdAssets, without the JSON step. A null ad or null
     * assets returns before the context is stored. A null context throws inside the try and is
     * only logged.
     */
    public static void traceEvent(Context context, String type, NativeAd ad) {
        if (ad == null || ad.getNativeAdAssets() == null) return;
        try {
            JsTagDecoder.appContext = context.getApplicationContext();
            NativeAdAssets adAssets = ad.getNativeAdAssets();
            if ("show".equals(type)) {
                TraceReporter.trace(adAssets.getTrackType(), type, adAssets.getImpressUrl(), adAssets.getImpressUrls(), adAssets.getSearchId(), adAssets.getAssetId(), null);
            }
            else if ("click".equals(type)) {
                TraceReporter.trace(adAssets.getTrackType(), type, adAssets.getClicTraceUrl(), adAssets.getClickUrls(), adAssets.getSearchId(), adAssets.getAssetId(), null);
            }
        } catch (Throwable ignored) {
            JsTagDecoder.logError("UnionAdsSdk", "traceEvent error");
        }
    }
}
