/*
 * Static entry point that initialises the ad SDK, serves cached flash and native ads, and reports
 * statistics. start or startFast store the Context and InitParam in SdkApplication, which later
 * calls read back. Ad lookups go through AdListManager, and availability checks read time windows
 * from SharedPreferences. Each stat method wraps its values in a Runnable for PluginExecutor, and
 * the task ends in statLog, which adds device, network and app fields through initComParam before
 * handing the event to LTStatLogger. Calls into UnionAdsSdk go through reflection with failures
 * swallowed.
 */
package com.welvotro.sdk;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ads.FlashAd;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.db.SdkSharePref;
import com.welvotro.sdk.utils.AdIdHelper;
import com.welvotro.sdk.utils.AdnResult;
import com.welvotro.sdk.utils.AppInfoHelper;
import com.welvotro.sdk.utils.DeviceStaticInfo;
import com.welvotro.sdk.utils.InitParam;
import com.welvotro.sdk.utils.PluginExecutor;
import com.welvotro.statlogger.LTStatLogger;
import com.welvotro.statlogger.sender.LTOnSendCompletedCallback;
import com.ucweb.union.ads.UnionAdsSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import adlist.AdListManager;
import jstag.JsTagDecoder;
import tracker.ActivityTracker;

/**
 * 主 sdk
 *
 */
public class ULinkAdSdk {

    /**
     * Guards startByApplication so the lifecycle and component callbacks are registered once per
     * process, however many times start is called.
     */
    private static boolean sHasRegistered;

    /**
     * Set only by the two start methods; clear returns early while it is false, and
     * checkAvailableAd uses it to decide whether to run startFast first. Volatile so a value set
     * on one thread is seen by others.
     */
    private static volatile boolean mHasInitSdk = false;

    private ULinkAdSdk() {
    }

    /**
     * Reports a repeated start: in debug builds it throws AssertionError, otherwise it returns and
     * the caller goes on to initialise again.
     */
    private static void assertInitRepeat() {
        if (ISBuildConfig.DEBUG) {
            throw new AssertionError("Ulink only allow init once!");
        }
    }

    /**
     * Full start from an Application: marks the SDK initialised, stores context and param,
     * registers the activity tracker and memory callbacks once, then passes both to JsTagDecoder.
     */
    public static void start(Application app, InitParam param) {
        if (mHasInitSdk) {
            assertInitRepeat();
        }
        mHasInitSdk = true;
        startByApplication(app, param);
        JsTagDecoder.initParams(app, param);
    }

    /**
     * Same as the Application overload but with no lifecycle registration, since a plain Context
     * has no method to register activity callbacks.
     */
    public static void start(Context context, @NonNull InitParam param) {
        if (mHasInitSdk) {
            assertInitRepeat();
        }
        mHasInitSdk = true;
        startByContext(context, param);
        JsTagDecoder.initParams(context, param);
    }

    private static void startByApplication(Application app, @NonNull InitParam param) {
        // Context and param are stored on every call; only the callback registration below is
        // limited to once.
        startByContext(app, param);

        // register activity tracker
        if (sHasRegistered) {
            return;
        }
        sHasRegistered = true;
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance);

        // Only trim-memory events matter here; configuration changes and low-memory calls are
        // ignored.
        app.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // TRIM_MEMORY_BACKGROUND and the higher moderate and complete levels mean the
                // process sits in the background list, so cached ads are dropped; the lower
                // running and UI-hidden levels leave the cache alone.
                if (level >= TRIM_MEMORY_BACKGROUND) {
                    ULinkAdSdk.clear();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * Shared by every start path: stores the context and param in SdkApplication, where statLog
     * and the ad lookups read them back. The two getter calls discard their results, so only their
     * effects on param count.
     */
    private static void startByContext(Context ctx, InitParam param) {
        param.getImgLoaderAdapter();
        param.getImgLoaderStorageAdapter();

        SdkApplication.init(ctx);
        SdkApplication.setInitParam(param);
    }

    /**
     * Drops cached native ads and asks UnionAdsSdk to clear its own state; does nothing until
     * start has run.
     */
    public static void clear() {
        if (!mHasInitSdk) {
            return;
        }

        NativeAd.clear();
        // called by reflection, failures are ignored
        try {
            // The static clear method is looked up at run time, so a missing method or a failure
            // inside it is caught here instead of reaching the caller.
            Class<?> cls = UnionAdsSdk.class;
            Method tracker = cls.getMethod("clear");
            tracker.invoke(null);
        } catch (Exception ignore) {

        }

    }

    /**
     * 仅进行必要的初始化
     */
    public static void startFast(Application app, @NonNull InitParam param) {
        // Unlike start, neither startFast overload sets mHasInitSdk or calls
        // JsTagDecoder.initParams, so a later start is not treated as a repeat and clear still
        // returns early.
        if (mHasInitSdk) {
            assertInitRepeat();
        }

        startByApplication(app, param);

    }

    /**
     * Context variant of startFast: only stores context and param.
     */
    public static void startFast(Context context, @NonNull InitParam param) {
        if (mHasInitSdk) {
            assertInitRepeat();
        }

        startByContext(context, param);
    }

    /**
     * Throttles preloading per slot: returns early for a blank slot or when too little time has
     * passed since the last attempt; otherwise it records the attempt, logs a preload event and
     * asks UnionAdsSdk.getFlashAd to fetch through reflection.
     */
    public static void preLoadFlashAd(@NonNull InitParam param) {
        String slotId = param.getSlotId();
        if (slotId == null || slotId.equals("")) {
            return;
        }
        SdkSharePref sharePref = SdkSharePref.getInstance();
        long lastTime = sharePref.getFlashPreloadTime(slotId);
        // 以存储的时间间隔为基准, 根据错误次数进行调整
        float delay = sharePref.getFlashPreloadFaildCount(slotId);
        // The stored interval is divided by 60 here and later multiplied by an hour in
        // milliseconds, so it is kept in minutes and compared in hours. With fewer than four
        // recorded failures the wait shrinks in proportion: a stored 120 gives 2 hours; with 2
        // failures min(2, 2/4*2) gives 1 hour; with 4 or more failures it stays 2 hours.
        float interval = sharePref.getFlashPreloadInterval(slotId) / 60;
        if (delay > 0) {
            interval = Math.min(interval, delay / 4 * interval);
        }
        // A stored time in the future gives a negative diff, which also takes the early return.
        long diff = System.currentTimeMillis() - lastTime;
        if (diff < interval * 60 * 60 * 1000) {
            return;
        }
        // 设置好时间
        sharePref.setFlashPreloadTime(slotId, System.currentTimeMillis());

        // The argument order must match the (Context, InitParam) parameter types looked up below.
        final Object[] args = new Object[]{SdkApplication.getContext(), param};
        statPreloadAd(param);
        // called by reflection, failures are ignored
        try {
            Class[] type = new Class[] {Context.class, InitParam.class};
            Class<?> cls = UnionAdsSdk.class;

            Method tracker = cls.getMethod("getFlashAd", type);

            tracker.invoke(null, args);
        } catch (Exception ignore) {

        }
    }

    /**
     * Returns true only when getAdnForAvailableAd reports status 1 with a non-blank source name,
     * and logs the outcome as a get_ad event either way. When the SDK was not started it runs
     * startFast first; since startFast leaves mHasInitSdk false, this repeats on each call until
     * start is called.
     */
    public static boolean checkAvailableAd(Context context, InitParam param, String pid,
            String scene) {
        if (!mHasInitSdk) {
            startFast(context, param);
        }
        boolean result = false;
        AdnResult adData = getAdnForAvailableAd(context, pid);
        if (adData.status == 1 && !JsTagDecoder.isBlank(adData.adn)) {
            result = true;
        }
        // On failure the adn field carries the summary code ("0", "1" or "4") and detail the last
        // check code, so they are logged as e_code and ex_info.
        statGetAdByScene(pid, result, adData.adn, adData.detail, scene);
        return result;
    }

    /**
     * 根据 sdk 中的缓存, 读取是否有该pid可用的ad
     */
    @NonNull
    public static AdnResult getAdnForAvailableAd(Context context, String pid) {
        // In the "FlashAdnTimeData" preferences, pid + "_so" holds a ';'-separated list of source
        // names, and each source has its own entry under JsTagDecoder.cacheKey(pid, source).
        SharedPreferences sp = SdkApplication.getSharedPreferences("FlashAdnTimeData");
        // 如果没有 sourceList, 则说明没有缓存过广告, 则跳过
        String sourceListString = sp.getString(pid + "_so", "");
        if (TextUtils.isEmpty(sourceListString)) {
            // No list stored for this pid: status 0, code "0", detail "-1".
            return new AdnResult(0, "0", "-1");
        }

        long curTime = System.currentTimeMillis();
        // resultCode holds the code of the last failed check, so with several sources the detail
        // reflects whichever failed last; -2 remains only when no check ran.
        String[] sourceList = JsTagDecoder.split(sourceListString, ";");
        // 返回的结果作为统计使用
        int resultCode = -2;
        // 是否当前广告被拦截, 用于统计
        boolean hasAdnLimit = false;
        for (String adn : sourceList) {
            // 如果是每个广告, 判断时间
            String configString = sp.getString(JsTagDecoder.cacheKey(pid, adn), "");
            String[] configs = JsTagDecoder.split(configString, ";");
            // A source entry must split into exactly three ';' fields; only the third, a
            // ','-separated list of start-end windows, is used here.
            if (configs.length != 3) {
                resultCode = -3;
                continue;
            }
            String time = configs[2];
            if (TextUtils.isEmpty(time)) {
                resultCode = -4;
                continue;
            }
            for (String str : JsTagDecoder.split(time, ",")) {
                if (TextUtils.isEmpty(str)) {
                    resultCode = -5;
                    continue;
                }
                // Each window is two millisecond timestamps joined by '-'.
                String[] temp = JsTagDecoder.split(str, "-");
                if (temp.length != 2) {
                    resultCode = -7;
                    continue;
                }
                // The window excludes its start and includes its end: for "1000-2000", now 1500 or
                // 2000 matches, now 1000 does not. A non-numeric bound makes Long.valueOf throw
                // NumberFormatException, which is not caught here. The first matching source wins
                // and is returned as the adn.
                if (curTime > Long.valueOf(temp[0]) && curTime <= Long.valueOf(temp[1])) {
                    // 数据检查无误, 且在可请求时间内
                    return new AdnResult(1, adn, "");
                } else {
                    resultCode = -6;
                    hasAdnLimit = true;
                }
            }

        }
        // Summary code: "1" when at least one window was well formed but did not contain now, "4"
        // when every entry failed a format check. Example: one source whose only window has ended
        // gives (0, "1", "-6").
        String code = hasAdnLimit ? "1" : "4";

        return new AdnResult(0, code, String.valueOf(resultCode));
    }

    /**
     * 返回 null 说明没有广告
     */
    public static FlashAd getFlashAd(InitParam param) {
        // 统计, 我们这里并不一定真的就会请求广告
        statGetAdByScene(param, null);
        return getFlashAdByParam(param);
    }

    /**
     * 返回 null 说明没有广告
     */
    public static FlashAd getFlashAdByScene(InitParam param, String scene) {
        // 统计, 我们这里并不一定真的就会请求广告
        statGetAdByScene(param, scene);
        // Same as getFlashAd, but the scene string is recorded in the get_ad event.
        return getFlashAdByParam(param);
    }

    /**
     * Takes the first ad AdListManager returns for the slot and logs ad_loaded; otherwise logs
     * ad_loaded_f with a state: "0" when the manager returns null, "1" for an empty list with
     * logMatchTime off, "2" for an empty list with both logMatchTime and logUseful on. An empty
     * list with logMatchTime on and logUseful off returns null with no failure event.
     */
    private static FlashAd getFlashAdByParam(InitParam param) {
        ArrayList<FlashAd> flashAdList;
        Boolean logMatchTime, logUseful;

        Context context = SdkApplication.getContext();

        String pid = param.getSlotId();
        AdListManager adManager = AdListManager.getInstance();

        flashAdList = adManager.getAds(param, pid);
        if (flashAdList == null) {
            statAdLoadedFail(param, "0");
            return null;
        }
        logMatchTime = param.getLogMatchTime();
        logUseful = param.getLogUseful();
        if (flashAdList.size() > 0) {
            FlashAd ad = flashAdList.get(0);
            statAdLoaded(ad);
            return ad;
        } else if (!logMatchTime) {
            statAdLoadedFail(param, "1");
        } else if (logUseful) {
            statAdLoadedFail(param, "2");
        }
        return null;
    }

    /**
     * Returns the second entry of the list, so at least two are needed; fewer, or a null list,
     * gives null with no failure event. The first entry is the one getFlashAd serves.
     */
    public static FlashAd getNativeAd(InitParam param) {
        // 统计, 我们这里并不一定真的就会请求广告
        statGetAdByScene(param, null);
        FlashAd ad = null;
        ArrayList<FlashAd> flashAdList;
        Context context = SdkApplication.getContext();

        String pid = param.getSlotId();
        AdListManager adManager = AdListManager.getInstance();

        flashAdList = adManager.getAds(param, pid);
        if (flashAdList == null || flashAdList.size() <= 1) {
            return null;
        }
        ad = flashAdList.get(1);
        statAdLoaded(ad);
        return ad;
    }


    /**
     * Fills common fields using only the global InitParam for language and location.
     */
    public static void initComParam(LTInfo info) {
        initComParam(null, info);
    }

    /**
     * Adds the common device, network and app fields to info. Values that rarely change (time
     * zone, country, language, operator, Android ID, app version) are cached in static fields on
     * first use, so later events skip the system lookups. A caught failure leaves the cached value
     * unset, so the next event tries the lookup again. Needs SdkApplication to hold a context and
     * an InitParam; statLog and statHuichuanLog call it only after checking the context.
     */
    public static void initComParam(InitParam param, LTInfo info) {
        Context context = SdkApplication.getContext();

        info.put("sdk_ve", ISBuildConfig.ASSETS_JAR_VERSION_NAME);
        info.put("sdk_vc", ISBuildConfig.ASSETS_JAR_VERSION_CODE + "");
        info.put("sys_ve", Build.VERSION.RELEASE);
        info.put("sys_sdk", Build.VERSION.SDK_INT + "");
        if (JsTagDecoder.isBlank(DeviceStaticInfo.timeZone)) {
            try {
                // The display name uses Locale.US so the value does not change with the user's
                // language.
                DeviceStaticInfo.timeZone = TimeZone.getDefault().getDisplayName(Locale.US);
            } catch (AssertionError e) {
            }
        }
        info.put("time_zone", DeviceStaticInfo.timeZone);

        if (TextUtils.isEmpty(DeviceStaticInfo.country)) {
            try {
                Locale locale = SdkApplication.config().locale;
                // Falls back to "zz" through JsTagDecoder.orDefault; the language below uses the
                // same fallback.
                DeviceStaticInfo.country = JsTagDecoder.orDefault(locale.getCountry(), "zz");
            } catch (Exception e) {
            }
        }
        info.put("cn", DeviceStaticInfo.country);
        if (JsTagDecoder.isBlank(DeviceStaticInfo.language)) {
            try {
                Locale locale = SdkApplication.config().locale;
                DeviceStaticInfo.language = JsTagDecoder.orDefault(locale.getLanguage(), "zz");
            } catch (Exception e) {
            }
        }
        info.put("m_os_language", DeviceStaticInfo.language);
        String brand = Build.BRAND;
        if (brand != null) {
            // Lower-cased only when present; a null brand is put as null.
            brand = brand.toLowerCase();
        }
        info.put("brand", brand);
        info.put("model", Build.MODEL);

        NetworkInfo networkInfo = null;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService("connectivity");
            if (conn != null) {
                NetworkInfo activeInfo = conn.getActiveNetworkInfo();
                // Prefers the active network when it is connected, otherwise takes the first
                // connected one from the full list. If none is connected, connectedInfo keeps the
                // active network, which may be null or disconnected, and that is what gets
                // classified; a null list leaves networkInfo null.
                if (activeInfo == null || !activeInfo.isConnected()) {
                    NetworkInfo[] infos = conn.getAllNetworkInfo();
                    if (infos != null) {
                        NetworkInfo connectedInfo = activeInfo;
                        int length = infos.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            if (infos[i] != null && infos[i].isConnected()) {
                                connectedInfo = infos[i];
                                break;
                            }
                            i++;
                        }
                        networkInfo = connectedInfo;
                    }
                } else {
                    networkInfo = activeInfo;
                }
            }
        } catch (Exception e) {
        }
        // Two steps: the network is first turned into an internal code (5 for Wi-Fi, 1 to 6 for
        // mobile generations, -1 for none), then that code into the "nt" label.
        int type;
        if (networkInfo == null) {
            type = -1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 5;
        } else {
            // Mobile subtypes are the TelephonyManager network type numbers. Subtypes not listed,
            // such as 0 or values above 18, keep their raw value and end as "other" in the next
            // switch. Example: subtype 13 becomes 6 and is sent as "4G".
            type = networkInfo.getSubtype();
            switch (type) {
                case 1: // GPRS
                    type = 2; //"2.5G";
                    break;

                case 2: // EDGE
                case 7: // 1xRTT
                    type = 3;// "2.75G";
                    break;

                case 3: // UMTS
                case 5: // EVDO revision 0
                case 6: // EVDO revision A
                case 8: // HSDPA
                case 9: // HSUPA
                case 10: // HSPA
                case 12: // EVDO revision B
                case 14: // eHRPD
                case 15: // HSPA+
                case 17: // TD_SCDMA
                    type = 4; // "3G";
                    break;

                case 4: // CDMA: Either IS95A or IS95B
                case 11: // iDen
                case 16: // GSM
                    type = 1;// "2G"
                    break;

                case 13: // LTE
                case 18: // IWLAN
                    type = 6;// "4G";
                    break;
            }
        }
        switch (type) {
            case 1:
                info.put("nt", "2G");
                break;
            case 2:
                info.put("nt", "2.5G");
                break;
            case 3:
                info.put("nt", "2.75G");
                break;
            case 4:
                info.put("nt", "3G");
                break;
            case 5:
                info.put("nt", "wifi");
                break;
            case 6:
                info.put("nt", "4G");
                break;
            case -1:
                info.put("nt", "-1");
                break;
            default:
                info.put("nt", "other");
                break;
        }
        // isp stays empty when no context is held; an empty cached name is looked up again on the
        // next event.
        String networkOpName = "";
        if (context != null) {
            if (TextUtils.isEmpty(DeviceStaticInfo.networkOperator)) {
                try {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A null TelephonyManager throws here and is caught, leaving the name empty
                    // for this event.
                    DeviceStaticInfo.networkOperator = telephonyManager.getNetworkOperatorName();
                } catch (Exception e) {
                }
            }
            networkOpName = DeviceStaticInfo.networkOperator;
        }
        info.put("isp", networkOpName);

        // androidId is sent as an empty string until a lookup has succeeded.
        String aid = "";
        if (SdkApplication.getContext() != null) {
            if (TextUtils.isEmpty(DeviceStaticInfo.androidId)) {
                try {
                    ContentResolver resolver = SdkApplication.getContext().getContentResolver();
                    DeviceStaticInfo.androidId = Settings.Secure.getString(resolver,
                            Settings.Secure.ANDROID_ID);
                } catch (Throwable e) {
                }
            }
            aid = DeviceStaticInfo.androidId;
        }
        info.put("androidId", aid);
        info.put("model", Build.MODEL);
        info.put("pn", AppInfoHelper.getPackageName(context));
        // A null versionName and an Integer.MIN_VALUE versionCode mark values not yet read; both
        // come from the package's own PackageInfo.
        if (AppInfoHelper.versionName == null) {
            try {
                AppInfoHelper.versionName = context.getPackageManager().getPackageInfo(AppInfoHelper.getPackageName(context), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // ignored
            }
        }
        info.put("ve", JsTagDecoder.orDefault("" + AppInfoHelper.versionName, "unknown"));
        if (AppInfoHelper.versionCode == Integer.MIN_VALUE) {
            try {
                AppInfoHelper.versionCode = context.getPackageManager().getPackageInfo(AppInfoHelper.getPackageName(context), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // ignored
            }
        }
        info.put("vc", String.valueOf(AppInfoHelper.versionCode));

        info.put("adid", AdIdHelper.getAdId());
        // sver, utdid and ugp always come from the global InitParam, never from the param passed
        // in.
        info.put("sver", SdkApplication.getInitParam().getSver());
        info.put("utdid", SdkApplication.getInitParam().getUtdid());
        info.put("ugp", SdkApplication.getInitParam().getUserGroup());

        String app_language, city, country, province;


        // Per-event param values win when non-blank; otherwise the global InitParam fills each
        // field separately. Example: a param with only city set keeps its city and takes language,
        // country and province from the global one.
        if (param != null) {
            app_language = JsTagDecoder.isBlank(param.getLang()) ? SdkApplication.getInitParam().getLang()
                    : param.getLang();
            city = JsTagDecoder.isBlank(param.getCity()) ? SdkApplication.getInitParam().getCity()
                    : param.getCity();
            country = JsTagDecoder.isBlank(param.getCountry()) ? SdkApplication.getInitParam().getCountry()
                    : param.getCountry();
            province = JsTagDecoder.isBlank(param.getProvince()) ? SdkApplication.getInitParam().getProvince()
                    : param.getProvince();
        } else {
            app_language = SdkApplication.getInitParam().getLang();
            city = SdkApplication.getInitParam().getCity();
            country = SdkApplication.getInitParam().getCountry();
            province = SdkApplication.getInitParam().getProvince();
        }


        info.put("app_language", app_language);
        info.put("city", city);
        info.put("country", country);
        info.put("province", province);
    }

    /**
     * Each stat method below copies its arguments into fields of a small Runnable and submits it
     * to the PluginExecutor pool, so the caller only builds the task while statLog and its system
     * lookups run on the pool. This one logs ad_expire with the reason and the ad's image error
     * code, using the ad's own InitParam.
     */
    public static void statAdExpire(@NonNull FlashAd ad, String reason) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AdExpireStatTask implements Runnable {
            public FlashAd ad;
            public String reason;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_expire");
                info.put("pub", ad.getSlotId());
                info.put("ulinkId", ad.getULinkId());
                info.put("id", ad.getId());
                info.put("reason", reason);
                info.put("img_errcode", ad.getImageErrorCode());
                ULinkAdSdk.statLog(ad.getInitParam(), info);
            }
        }
        AdExpireStatTask task = new AdExpireStatTask();
        task.ad = ad;
        task.reason = reason;
        executor.submit(task);
    }

    /**
     * Logs img_load with "s" or "f" for success, plus the retry count, rpc and error code;
     * ad_style is read from key 1018 of param.
     */
    public static void statAdImageLoaded(@NonNull InitParam param, long time, String coverUrl, boolean success,
            int retry, String id, int rpc, String errorCode) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class ImageLoadStatTask implements Runnable {
            public InitParam param;
            public boolean success;
            public long time;
            public String coverUrl;
            public int retry;
            public String id;
            public int rpc;
            public String errorCode;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "img_load");
                info.put("pub", param.getSlotId());
                info.put("state", success ? "s" : "f");
                info.put("time", "" + time);
                info.put("cover_url", coverUrl);
                info.put("ad_style", "" + param.get(1018));
                info.put("img_retry", "" + retry);
                info.put("id", id);
                info.put("rpc", "" + rpc);
                info.put("e_code", errorCode);
                ULinkAdSdk.statLog(param, info);
            }
        }
        ImageLoadStatTask task = new ImageLoadStatTask();
        task.param = param;
        task.success = success;
        task.time = time;
        task.coverUrl = coverUrl;
        task.retry = retry;
        task.id = id;
        task.rpc = rpc;
        task.errorCode = errorCode;
        executor.submit(task);
    }

    /**
     * Logs ad_loaded for a served FlashAd through FlashAdLoadedStatTask.
     */
    public static void statAdLoaded(@NonNull FlashAd ad) {
        FlashAdLoadedStatTask task = new FlashAdLoadedStatTask();
        task.ad = ad;
        PluginExecutor.getInstance().submit(task);
    }

    /**
     * Variant for native loads: state and cost are sent as text, and asset fields are added only
     * when the ad and its assets are non-null.
     */
    public static void statAdLoaded(@NonNull String slotId, int state, long cost, NativeAd ad, @NonNull String pid) {
        AdLoadedStatTask task = new AdLoadedStatTask();
        task.slotId = slotId;
        task.state = state;
        task.costMs = cost;
        task.nativeAd = ad;
        task.pid = pid;
        PluginExecutor.getInstance().submit(task);
    }

    /**
     * Queues SplashAdLoadFailedStatTask; getFlashAdByParam passes the states "0", "1" and "2".
     */
    public static void statAdLoadedFail(@NonNull InitParam param, String state) {
        SplashAdLoadFailedStatTask task = new SplashAdLoadFailedStatTask();
        task.param = param;
        task.state = state;
        PluginExecutor.getInstance().submit(task);
    }

    /**
     * Variant with an int state and load cost, sent without a per-call InitParam.
     */
    public static void statAdLoadedFail(@NonNull String slotId, int state, long cost, String pid) {
        AdLoadFailedStatTask task = new AdLoadFailedStatTask();
        task.slotId = slotId;
        task.state = state;
        task.costMs = cost;
        task.pid = pid;
        PluginExecutor.getInstance().submit(task);
    }

    /**
     * Logs ad_receive with the values stored under keys 1014 and 1015 of param as items and
     * items0.
     */
    public static void statAdReceive(InitParam param) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AdReceiveStatTask implements Runnable {
            public InitParam param;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_receive");
                info.put("pub", param.getSlotId());
                info.put("items", "" + param.get(1014));
                info.put("items0", "" + param.get(1015));
                ULinkAdSdk.statLog(param, info);
            }
        }
        AdReceiveStatTask task = new AdReceiveStatTask();
        task.param = param;
        executor.submit(task);
    }

    /**
     * Logs ad_receive_f with the value stored under key 1016 as e_code.
     */
    public static void statAdReceiveFail(@NonNull InitParam param) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AdReceiveFailStatTask implements Runnable {
            public InitParam param;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_receive_f");
                info.put("pub", param.getSlotId());
                info.put("e_code", "" + param.get(1016));
                ULinkAdSdk.statLog(param, info);
            }
        }
        AdReceiveFailStatTask task = new AdReceiveFailStatTask();
        task.param = param;
        executor.submit(task);
    }

    /**
     * Logs one received ad with its id, JS tag flag and the style stored under key 1018.
     */
    public static void statAdReceiveItem(@NonNull InitParam param, String isJsTag, String id) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AdReceiveItemStatTask implements Runnable {
            public InitParam param;
            public String id;
            public String isJsTag;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_receive_item");
                info.put("pub", param.getSlotId());
                info.put("ad_style", "" + param.get(1018));
                info.put("id", id);
                info.put("is_jstag", isJsTag);
                ULinkAdSdk.statLog(param, info);
            }
        }
        AdReceiveItemStatTask task = new AdReceiveItemStatTask();
        task.param = param;
        task.id = id;
        task.isJsTag = isJsTag;
        executor.submit(task);
    }

    /**
     * Logs ad_send for the slot with only the common fields added.
     */
    public static void statAdSend(@NonNull InitParam param) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AdSendStatTask implements Runnable {
            public InitParam param;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_send");
                info.put("pub", param.getSlotId());
                ULinkAdSdk.statLog(param, info);
            }
        }
        AdSendStatTask task = new AdSendStatTask();
        task.param = param;
        executor.submit(task);
    }

    /**
     * Click on a FlashAd: the event goes to statLog and statHuichuanLog, then
     * UnionAdsSdk.traceEvent is told of the click. Both stat calls share one info object, so the
     * second call puts the common fields again over the first.
     */
    public static void statFlashAdClick(@NonNull FlashAd ad, long showTime, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class FlashAdClickStatTask implements Runnable {
            public FlashAd ad;
            public long showTime;
            public int counts;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "performClick");
                info.put("pub", ad.getSlotId());
                info.put("a_show_time", "" + showTime);
                info.put("counts", "" + counts);
                info.put("ulinkId", ad.getULinkId());
                info.put("id", ad.getId());
                info.put("show_time", "" + ad.getShowTime());
                info.put("is_skip", ad.getIsSkipString());
                info.put("ad_style", ad.getAdStyle());
                info.put("is_jstag", ad.isJsTagString());
                ULinkAdSdk.statLog(ad.getInitParam(), info);
                ULinkAdSdk.statHuichuanLog(ad.getInitParam(), info);
                ULinkAdSdk.traceEvent("click", ad);
            }
        }
        FlashAdClickStatTask task = new FlashAdClickStatTask();
        task.ad = ad;
        task.showTime = showTime;
        task.counts = counts;
        executor.submit(task);
    }

    /**
     * NativeAd click: same three steps, but per-ad fields come from the native assets and are
     * skipped when assets are null; statLog gets a null param, so location fields come from the
     * global InitParam.
     */
    public static void statFlashAdClick(String slotId, @NonNull NativeAd ad, long showTime, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class NativeAdClickStatTask implements Runnable {
            public String slotId;
            public long showTime;
            public int counts;
            public NativeAd ad;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "performClick");
                info.put("pub", slotId);
                info.put("a_show_time", "" + showTime);
                info.put("counts", "" + counts);
                if (ad.getNativeAdAssets() != null) {
                    info.put("ulinkId", ad.getNativeAdAssets().getUlinkId());
                    info.put("id", ad.getNativeAdAssets().getAssetId());
                    info.put("show_time", "" + ad.getNativeAdAssets().getAdShowTime());
                    info.put("is_skip", ad.getNativeAdAssets().isSkip() ? "1" : "0");
                    info.put("ad_style", ad.getNativeAdAssets().getSplashAdStyle());
                    info.put("is_jstag", ad.getNativeAdAssets().isJsTag() ? "1" : "0");
                }
                ULinkAdSdk.statLog(null, info);
                ULinkAdSdk.statHuichuanLog(null, info);
                ULinkAdSdk.traceEvent("click", ad);
            }
        }
        NativeAdClickStatTask task = new NativeAdClickStatTask();
        task.slotId = slotId;
        task.showTime = showTime;
        task.counts = counts;
        task.ad = ad;
        executor.submit(task);
    }

    /**
     * End of a FlashAd display, logged as ad_show_t with the close value and both show times;
     * unlike click and show start it sends no statHuichuanLog event and no trace.
     */
    public static void statFlashAdShowEnd(@NonNull FlashAd ad, long showTime, int close, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class FlashAdShowEndStatTask implements Runnable {
            public FlashAd ad;
            public long showTime;
            public int close;
            public int counts;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_show_t");
                info.put("pub", ad.getSlotId());
                info.put("a_show_time", "" + showTime);
                info.put("close", "" + close);
                info.put("counts", "" + counts);
                info.put("ulinkId", ad.getULinkId());
                info.put("id", ad.getId());
                info.put("show_time", "" + ad.getShowTime());
                info.put("is_skip", ad.getIsSkipString());
                info.put("ad_style", ad.getAdStyle());
                ULinkAdSdk.statLog(ad.getInitParam(), info);
            }
        }
        FlashAdShowEndStatTask task = new FlashAdShowEndStatTask();
        task.ad = ad;
        task.showTime = showTime;
        task.close = close;
        task.counts = counts;
        executor.submit(task);
    }

    /**
     * NativeAd counterpart of the show-end event; asset fields are skipped when assets are null.
     */
    public static void statFlashAdShowEnd(String slotId, @NonNull NativeAd ad, long showTime, int close, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class NativeAdShowEndStatTask implements Runnable {
            public String slotId;
            public long showTime;
            public int close;
            public int counts;
            public NativeAd ad;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "ad_show_t");
                info.put("pub", slotId);
                info.put("a_show_time", "" + showTime);
                info.put("close", "" + close);
                info.put("counts", "" + counts);
                if (ad.getNativeAdAssets() != null) {
                    info.put("id", ad.getNativeAdAssets().getAssetId());
                    info.put("ulinkId", ad.getNativeAdAssets().getUlinkId());
                    info.put("show_time", "" + ad.getNativeAdAssets().getAdShowTime());
                    info.put("is_skip", ad.getNativeAdAssets().isSkip() ? "1" : "0");
                    info.put("ad_style", ad.getNativeAdAssets().getSplashAdStyle());
                }
                ULinkAdSdk.statLog(null, info);
            }
        }
        NativeAdShowEndStatTask task = new NativeAdShowEndStatTask();
        task.slotId = slotId;
        task.showTime = showTime;
        task.close = close;
        task.counts = counts;
        task.ad = ad;
        executor.submit(task);
    }

    /**
     * Start of a FlashAd display, logged as performImpress to both stat channels and traced as
     * "show".
     */
    public static void statFlashAdShowStart(@NonNull FlashAd ad, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class FlashAdShowStartStatTask implements Runnable {
            public FlashAd ad;
            public int counts;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "performImpress");
                info.put("pub", ad.getSlotId());
                info.put("counts", "" + counts);
                info.put("is_jstag", ad.isJsTagString());
                info.put("ulinkId", ad.getULinkId());
                info.put("id", ad.getId());
                info.put("is_skip", ad.getIsSkipString());
                info.put("ad_style", ad.getAdStyle());
                ULinkAdSdk.statLog(ad.getInitParam(), info);
                ULinkAdSdk.statHuichuanLog(ad.getInitParam(), info);
                ULinkAdSdk.traceEvent("show", ad);
            }
        }
        FlashAdShowStartStatTask task = new FlashAdShowStartStatTask();
        task.ad = ad;
        task.counts = counts;
        executor.submit(task);
    }

    /**
     * NativeAd counterpart of show start, sent with a null param so common fields use the global
     * InitParam.
     */
    public static void statFlashAdShowStart(String slotId, @NonNull NativeAd ad, int counts) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class NativeAdShowStartStatTask implements Runnable {
            public String slotId;
            public int counts;
            public NativeAd ad;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "performImpress");
                info.put("pub", slotId);
                info.put("counts", "" + counts);
                if (ad.getNativeAdAssets() != null) {
                    info.put("is_jstag", ad.getNativeAdAssets().isJsTag() ? "1" : "0");
                    info.put("ulinkId", ad.getNativeAdAssets().getUlinkId());
                    info.put("id", ad.getNativeAdAssets().getAssetId());
                    info.put("is_skip", ad.getNativeAdAssets().isSkip() ? "1" : "0");
                    info.put("ad_style", ad.getNativeAdAssets().getSplashAdStyle());
                }
                ULinkAdSdk.statLog(null, info);
                ULinkAdSdk.statHuichuanLog(null, info);
                ULinkAdSdk.traceEvent("show", ad);
            }
        }
        NativeAdShowStartStatTask task = new NativeAdShowStartStatTask();
        task.slotId = slotId;
        task.counts = counts;
        task.ad = ad;
        executor.submit(task);
    }

    /**
     * get_ad event for a lookup by InitParam; counts comes from param.getCount().
     */
    public static void statGetAdByScene(@NonNull InitParam param, String scene) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class GetAdStatTask implements Runnable {
            public InitParam param;
            public String scene;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "get_ad");
                info.put("pub", param.getSlotId());
                info.put("counts", param.getCount());
                info.put("scene", scene);
                ULinkAdSdk.statLog(param, info);
            }
        }
        GetAdStatTask task = new GetAdStatTask();
        task.param = param;
        task.scene = scene;
        executor.submit(task);
    }

    /**
     * get_ad event for an availability check: state is "1" or "0", and e_code and ex_info are
     * added only when no ad is available.
     */
    public static void statGetAdByScene(@NonNull String slotId, boolean available, String errorCode,
            String extraInfo, String scene) {
        AbstractExecutorService executor = PluginExecutor.getInstance();
        final class AvailableAdStatTask implements Runnable {
            public String slotId;
            public boolean available;
            public String errorCode;
            public String extraInfo;
            public String scene;

            @Override
            public void run() {
                LTInfo info = new LTInfo("flashad", "get_ad");
                info.put("pub", slotId);
                info.put("state", available ? "1" : "0");
                if (!available) {
                    info.put("e_code", errorCode);
                    info.put("ex_info", extraInfo);
                }
                info.put("scene", scene);
                ULinkAdSdk.statLog(null, info);
            }
        }
        AvailableAdStatTask task = new AvailableAdStatTask();
        task.slotId = slotId;
        task.available = available;
        task.errorCode = errorCode;
        task.extraInfo = extraInfo;
        task.scene = scene;
        executor.submit(task);
    }

    /**
     * Like statLog, but the filled info is wrapped in LTInfo(1, info) before sending. Does nothing
     * without a context, and any Exception, including one from initComParam, is caught and
     * dropped.
     */
    public static void statHuichuanLog(InitParam param, LTInfo info) {
        try {
            Context context = SdkApplication.getContext();
            if (context != null) {
                initComParam(param, info);
                LTStatLogger.logImmediately(context, new LTInfo(1, info), new LTOnSendCompletedCallback() {
                    @Override
                    public void onSendCompleted(boolean success, int code) {
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Logs without a per-call InitParam, so common fields use the global one.
     */
    public static void statLog(LTInfo info) {
        statLog(null, info);
    }

    /**
     * Last step of every stat task: adds the common fields and hands the event to
     * LTStatLogger.logImmediately; the completion callback ignores the result. Nothing is sent
     * before SdkApplication holds a context, and any Exception is caught and dropped.
     */
    public static void statLog(InitParam param, LTInfo info) {
        try {
            Context context = SdkApplication.getContext();
            if (context != null) {
                initComParam(param, info);
                LTStatLogger.logImmediately(context, info, new LTOnSendCompletedCallback() {
                    @Override
                    public void onSendCompleted(boolean success, int code) {
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Queues PreloadStatTask; preLoadFlashAd calls it once the throttle has passed.
     */
    public static void statPreloadAd(@NonNull InitParam param) {
        PreloadStatTask task = new PreloadStatTask();
        task.param = param;
        PluginExecutor.getInstance().submit(task);
    }

    /**
     * Reports an event to UnionAdsSdk.traceEvent(Context, String, FlashAd) through reflection;
     * skipped without a context, and lookup or call failures are caught and dropped.
     */
    private static void traceEvent(String event, FlashAd ad) {
        Context context = SdkApplication.getContext();
        if (context != null) {
            // called by reflection, failures are ignored
            try {
                Class[] type = new Class[] {Context.class, String.class, FlashAd.class};
                Method tracker = UnionAdsSdk.class.getMethod("traceEvent", type);
                tracker.invoke(null, context, event, ad);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Same for NativeAd, which selects the traceEvent overload whose third parameter type is
     * NativeAd.
     */
    private static void traceEvent(String event, NativeAd ad) {
        Context context = SdkApplication.getContext();
        if (context != null) {
            // called by reflection, failures are ignored
            try {
                Class[] type = new Class[] {Context.class, String.class, NativeAd.class};
                Method tracker = UnionAdsSdk.class.getMethod("traceEvent", type);
                tracker.invoke(null, context, event, ad);
            } catch (Exception ignore) {
            }
        }
    }


    /**
     * Calls AudienceNetworkAds.initialize at most once per process: getAndSet lets only the first
     * caller that has a context through, even when calls overlap. Without a context it returns
     * before touching the flag, so a later call can still initialise.
     */
    public static void preloadFbSdk() {
        Context context = SdkApplication.getContext();
        if (context == null) {
            return;
        }

        if (!sFbInitializing.getAndSet(true)) {
            AudienceNetworkAds.initialize(context);
        }
    }
    /**
     * Set by the first preloadFbSdk call that has a context; nothing in this class resets it.
     */
    public static final AtomicBoolean sFbInitializing = new AtomicBoolean();
}
