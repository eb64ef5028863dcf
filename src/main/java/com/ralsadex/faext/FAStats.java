/*
 * Static wrapper around Firebase Analytics. The instance is created lazily through a Singleton on
 * first use, and configureAnalytics then applies the stored static settings to it. Most setters
 * store their value in a field first and then push it to the instance, so a call that triggers
 * creation sees its own value applied. Exceptions from Firebase, or from a missing global context,
 * are logged rather than thrown.
 */
package com.ralsadex.faext;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralsadex.base.TelephonyManagerUtil;
import com.ralsadex.mibc.library.TclPusher;
import com.ralsadex.mibc.library.utils.PLog;
import com.ralsadex.tlog.manager.Singleton;

public class FAStats {
    private static final String LOG_TAG = "FAStats";

    private static final int DEFAULT_SESSION_TIMEOUT_MS = 5 * 60 * 1000; // 5分钟 5 minutes
    private static final int DEFAULT_MIN_SESSION_DURATION_MS = 30 * 1000; // 30秒 30 seconds

    /**
     * This flag only gates logEvent2 and is never sent to Firebase.
     */
    private static boolean logEnabled = true;
    private static boolean collectionEnabled = true; //是否开启事件数据收集
    private static long minSessionDuration = 0; //最小会话时长,单位:毫秒, 为0时使用 DEFAULT_MIN_SESSION_DURATION_MS
    private static long sessionTimeoutDuration = 0; //会话无操作超时,单位:毫秒, 为0时使用 DEFAULT_SESSION_TIMEOUT_MS

    private static String userId = "";

    /**
     * create() returns null when TclPusher has no global context yet; in that case the instance is
     * never configured.
     */
    final static Singleton<FirebaseAnalytics> analytics = new Singleton<FirebaseAnalytics>() {
        @Override
        protected FirebaseAnalytics create() {
            return createAnalytics();
        }

        protected FirebaseAnalytics createAnalytics() {
            Context context = TclPusher.getContext(); // 应用的全局上下文
            FirebaseAnalytics analytics = null;
            if (context == null) {
                PLog.e(LOG_TAG, "global context not init!");
            } else {
                analytics = FirebaseAnalytics.getInstance(context);
                configureAnalytics(context, analytics);
            }
            return analytics;
        }
    };

    private static void configureAnalytics(Context context, final FirebaseAnalytics analytics) {
        // A zero field means "use the default". The default is written back into the field, so
        // later reads see 30000 rather than 0.
        if (minSessionDuration == 0) {
            minSessionDuration = DEFAULT_MIN_SESSION_DURATION_MS;
        }
        analytics.setMinimumSessionDuration(minSessionDuration);

        if (sessionTimeoutDuration == 0) {
            sessionTimeoutDuration = DEFAULT_SESSION_TIMEOUT_MS;
        }
        analytics.setSessionTimeoutDuration(sessionTimeoutDuration);

        analytics.setAnalyticsCollectionEnabled(collectionEnabled);

        // A user id already in the field wins. Otherwise the device id is tried, and if it is
        // non-empty it is cached in userId.
        if (!TextUtils.isEmpty(userId)) {
            analytics.setUserId(userId);
        } else {
            userId = TelephonyManagerUtil.getDeviceId2(context);
            if(!TextUtils.isEmpty(userId)) {
                analytics.setUserId(userId);
            } else {
                PLog.d(LOG_TAG, "no valid user id for firebase");
            }
        }
        analytics.setUserProperty("sdk_version", "v7.0.0.0.0317.0");
    }

    /**
     * @brief 设置事件收集数据开关
     */
    public static void setCollectionEnabled(boolean enabled) {
        try {
            // The field is stored before get(), so if this call creates the instance,
            // configureAnalytics already applies the new value.
            collectionEnabled = enabled;
            analytics.get().setAnalyticsCollectionEnabled(collectionEnabled);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setMinSessionDuration(long duration) {
        try {
            // Same store-then-push order. A 0 stored before the instance exists becomes the
            // 30-second default, but a 0 after creation is passed to Firebase unchanged.
            minSessionDuration = duration;
            analytics.get().setMinimumSessionDuration(minSessionDuration);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    static public void setSessionTimeoutDuration2(long duration) {
        try {
            // Before creation, 0 becomes the 5-minute default of 300000 ms; afterwards it reaches
            // Firebase as given.
            sessionTimeoutDuration = duration;
            analytics.get().setSessionTimeoutDuration(sessionTimeoutDuration);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    public static void logEvent2(String name, Bundle params) {
        try {
            if (logEnabled) {
                // While logEnabled is false the event is dropped with only a debug log, and a null
                // params becomes an empty Bundle.
                analytics.get().logEvent(name, params == null ? new Bundle() : params);
            } else {
                PLog.d(LOG_TAG, "log event not enabled !");
            }
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    public static void setUserId2(String id) {
        try {
            // On first use get() applies the device id through configureAnalytics and this id then
            // replaces it; the userId field is not updated.
            analytics.get().setUserId(id);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    // 设置用户属性
    static public void setUserProperty2(String name, String value) {
        try {
            analytics.get().setUserProperty(name, value);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }

    // 获取firebase 的instanceId id
    public static Task<String> getAppInstanceId2() {
        // Callers receive null, not an exception, when the instance cannot be obtained or the call
        // fails.
        Task<String> result = null;
        try {
            result = analytics.get().getAppInstanceId();
        } catch (Exception e) {
            PLog.logException(e);
        }
        return result;
    }

    // 设置当前显示屏
    public static void setCurrentScreen2(Activity activity, String screenName, String screenClassOverride) {
        try {
            analytics.get().setCurrentScreen(activity, screenName, screenClassOverride);
        } catch (Exception e) {
            PLog.logException(e);
        }
    }
}
