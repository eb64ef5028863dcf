package com.welvotro.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.welvotro.sdk.utils.InitParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state of the SDK: the application context and the InitParam given to start, the
 * SDK's preference files, the main-thread handler and the per-slot refresh counters.
 */
public final class SdkApplication {
    private static volatile Context sContext;
    private static volatile InitParam sInitParam;
    private static volatile boolean sInitEnd;
    private static Handler sHandler;
    /** Refresh counters keyed by slot id + channel, with a separate set for cache samples. */
    private static final Map<String, Integer> sRefreshNums = new HashMap<>();

    private SdkApplication() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setInitParam(InitParam param) {
        sInitParam = param;
    }

    /** Null until start() or startFast() has run. */
    public static InitParam getInitParam() {
        return sInitParam;
    }

    /** Marks the end of the mediation SDK's startup. */
    public static void initEnd() {
        sInitEnd = true;
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Configuration config() {
        return sContext.getResources().getConfiguration();
    }

    /** Runs the task on the main thread after the current messages. */
    public static synchronized void postDelayed(Runnable task) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(task);
    }

    private static String refreshKey(String key, boolean cacheSample) {
        return (cacheSample ? "s_" : "n_") + key;
    }

    /** Counts one more refresh of the feed for key (slot id + channel). */
    public static void addRefreshNum(String key, boolean cacheSample) {
        synchronized (sRefreshNums) {
            String k = refreshKey(key, cacheSample);
            Integer n = sRefreshNums.get(k);
            sRefreshNums.put(k, n == null ? 1 : n + 1);
        }
    }

    /**
     * Index of the latest refresh for key: 0 for the first refresh, also 0 before any.
     */
    public static int getRefreshNum(String key, boolean cacheSample) {
        synchronized (sRefreshNums) {
            Integer n = sRefreshNums.get(refreshKey(key, cacheSample));
            return n == null ? 0 : n - 1;
        }
    }

    /** All refreshes counted for the slot, over every channel and both counter sets. */
    public static int getTotalRefreshNum(String slotId) {
        int total = 0;
        synchronized (sRefreshNums) {
            for (Map.Entry<String, Integer> e : sRefreshNums.entrySet()) {
                if (slotId != null && e.getKey().substring(2).startsWith(slotId)) {
                    total += e.getValue();
                }
            }
        }
        return total;
    }
}
