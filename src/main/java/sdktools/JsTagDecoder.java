package sdktools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import config.AdSlotConfig;

/**
 * Logging, stats and small rules of the ad controllers.
 */
public final class JsTagDecoder {
    private static final Random sRandom = new Random();
    public static volatile Context appContext;
    /** Time marks of each ad id, by name (e.g. "trigger"); dropped when the ad fails. */
    public static final Map<String, Map<String, Long>> cacheMap = new ConcurrentHashMap<>();

    private JsTagDecoder() {
    }

    /** Logs message formatted with args (String.format) at debug level. */
    public static void log(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }

    /** A failure of a controller call, e.g. 10009 when the ad's delegate is gone. */
    public static void reportCode(int code, String method, String extra) {
        t5.JsTagDecoder.stat("wa_check", "ev", "code", "code", String.valueOf(code), "m", method,
                "ext", extra == null ? "" : extra);
    }

    /** The error an ad request ended with. */
    public static void reportErrorCode(AdDelegate delegate, int code, int subCode) {
        t5.JsTagDecoder.stat("wa_check", "ev", "error", "pub", delegate.slotId(), "ad_id", delegate.adId(),
                "code", String.valueOf(code), "sub", String.valueOf(subCode));
    }

    /** An ad asked for through a controller call (method). */
    public static void reportRequest(String method, AdDelegate delegate) {
        t5.JsTagDecoder.stat("wa", "ev", "request", "m", method, "pub", delegate.slotId(), "ad_id", delegate.adId());
    }

    /** Copies the request's string-keyed options (option 1) over the placement's values. */
    @SuppressWarnings("unchecked")
    public static void applyOptions(AdSlotConfig config, Params options) {
        Map<String, Object> all = (Map<String, Object>) options.get(1);
        if (all != null) {
            config.values.putAll(all);
        }
    }

    /**
     * Whether refresh number refresh shows an ad. With a range like "[0,2]" the refresh must be
     * listed and rate is the percent chance; otherwise range and rate are the lowest and highest
     * refresh that show one.
     */
    public static boolean hitRate(int refresh, String range, String rate) {
        try {
            if (range != null && range.startsWith("[")) {
                for (String n : split(range.substring(1, range.length() - 1), ",")) {
                    if (Integer.parseInt(n.trim()) == refresh) {
                        return sRandom.nextInt(100) < Integer.parseInt(rate.trim());
                    }
                }
                return false;
            }
            return Integer.parseInt(range.trim()) <= refresh && refresh <= Integer.parseInt(rate.trim());
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String getKey(String slotId, String placementId) {
        return jstag.JsTagDecoder.cacheKey(slotId, placementId);
    }

    /** The ad's time mark of that name, or 0 without one. */
    public static long getTimestamp(String adId, String name) {
        Map<String, Long> marks = cacheMap.get(adId);
        Long time = marks == null ? null : marks.get(name);
        return time == null ? 0 : time;
    }

    public static boolean isBlank(String text) {
        return jstag.JsTagDecoder.isBlank(text);
    }

    public static String[] split(String text, String separator) {
        return jstag.JsTagDecoder.split(text, separator);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
