package org.chromium.base;

import android.util.SparseArray;
import android.webkit.ValueCallback;

import java.util.HashMap;

import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.annotations.JNINamespace;

/**
 * Records startup stats through an {@link IStartupStats} delegate.
 */
@JNINamespace("base::uc")
public class StartupStats {
    /**
     * Every record and commit call checks this for null, so until a delegate is set all stats are
     * silently dropped.
     */
    private static IStartupStats sStats;

    /**
     * Keyed by trace id; this object is also the lock for both sandbox trace methods.
     */
    private static SparseArray<Long> sSandboxTraceTime = new SparseArray<>();
    private static long sAlipayAppLoadedTime = 0;
    private static long sAlipayPageLoadedTime = 0;

    /**
     * Commit the startup performance stats.
     * @param url page url, add alipay tinyapp perf stats.
     * @param msecStartTime start time
     * @param msecFirstContentPaint first content paint time
     * @param reserved extra stats, may be null
     * @param callback passed on to the stats delegate
     */
    public static void commitStartupPerformanceStats(String url, long msecStartTime, long msecFirstContentPaint,
                                                     HashMap reserved, ValueCallback<String> callback) {
        // If anything outside the inner block throws, the delegate is still called but with null
        // instead of a partial map.
        try {
            if (reserved == null) {
                reserved = new HashMap();
            }
            // Inner failures keep whatever keys were already put, so the delegate may get a partly
            // filled map.
            try{
                reserved.put("115", String.valueOf(msecStartTime));
                reserved.put("116", String.valueOf(msecFirstContentPaint));
                String appID = getAlipayTinyAppID(url);
                // The two load times are added only for tiny app URLs, and only once they have
                // been recorded (non-zero).
                if (!appID.isEmpty()) {
                    reserved.put("141", appID);
                    if (sAlipayAppLoadedTime > 0) {
                        reserved.put("120", String.valueOf(sAlipayAppLoadedTime));
                    }
                    if (sAlipayPageLoadedTime > 0) {
                        reserved.put("121", String.valueOf(sAlipayPageLoadedTime));
                    }
                }
            } catch (Throwable tr)  {
                // Commit whatever was collected.
            }
        } catch (Throwable tr) {
            reserved = null;
        }

        if (sStats != null) {
            sStats.commitStats(reserved, callback);
        }
    }

    /**
     * Returns the current wall-clock time in milliseconds.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    private static String getAlipayTinyAppID(String url) {
        if (url == null || url.isEmpty() || !url.startsWith("https://")) {
            return "";
        }
        int pos = url.indexOf(".hybrid.alipay-eco.com/");
        if (pos > 8) {
            return url.substring(8, pos);
        }
        return "";
    }

    /**
     * Returns 0 when the key was never traced, which is indistinguishable from a zero delta.
     */
    public static long getSanboxTraceTime(int key, long base){
        long ret = 0;
        synchronized (sSandboxTraceTime) {
            if (sSandboxTraceTime.indexOfKey(key) >= 0) {
                // Despite the name, the stored value is wall-clock milliseconds from
                // currentTime().
                long timeNS = sSandboxTraceTime.get(key);
                ret = timeNS - base;
            }
        }
        return ret;
    }
    
    public static void onSanboxTrace(int key) {
        synchronized (sSandboxTraceTime) {
            // First trace wins; later calls for the same key leave the original time.
            if (sSandboxTraceTime.indexOfKey(key) < 0) {
                sSandboxTraceTime.put(key, currentTime());
            }
        }
    }        

    public static void onServiceWorkerShouldInterceptRequest(String url) {
        if(url == null) {
            return;
        }
        if (!url.startsWith("https://alipay.kylinbridge/")) {
            return;
        }
        if (!url.contains("onAppPerfEvent")) {
            return;
        }
        // The "appLoaded" check runs first, so a URL holding both markers only sets the app time.
        if (url.contains("appLoaded")) {
            // Later events overwrite the time; no lock is taken, unlike the sandbox map.
            sAlipayAppLoadedTime = currentTime();
        } else if (url.contains("pageLoaded")) {
            sAlipayPageLoadedTime = currentTime();
        }
    }

    /**
     * Record the delta.
     *
     * @param gpid stats id
     * @param delta stats.
     */
    public static void recordDelta(int gpid, long delta) {
        if (sStats != null) {
            sStats.recordStatDelta(gpid, delta);
        }
    }

    /**
     * Record the time now.
     *
     * @param gpid stats id
     * @see #recordTime(int, long)
     */
    @CalledByNativeUC
    public static void recordTime(int gpid) {
        if (sStats != null) {
            sStats.recordStatTime(gpid);
        }
    }

    /**
     * Record the time.
     *
     * @param gpid stats id
     * @param msec miliseconds
     */
    public static void recordTime(int gpid, long msec) {
        if (sStats != null) {
            sStats.recordStatTime(gpid, msec);
        }
    }

    public static void setStartupStats(IStartupStats stats) {
        sStats = stats;
    }
}
