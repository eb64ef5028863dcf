package jstag;

import android.content.Context;
import android.util.Log;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ULinkAdSdk;
import com.welvotro.sdk.ads.ShowStatView;
import com.welvotro.sdk.utils.InitParam;

import initializer.CoreInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers of the two ad SDKs: the application context, text helpers, the keys of the
 * cached ad index, and the stats of start, preload and view show.
 */
public final class JsTagDecoder {
    private static final String TAG = "UnionAds";
    public static volatile Context appContext;

    private JsTagDecoder() {
    }

    /**
     * Hands the host's params to the mediation SDK and starts it; the SDK is reached by name so
     * a host without it still starts.
     */
    public static void initParams(Context context, InitParam param) {
        appContext = context.getApplicationContext();
        CoreInitializer.bindContext(appContext);
        try {
            Class<?> cls = Class.forName("com.ucweb.union.ads.app.AppController");
            Object controller = cls.getMethod("instance").invoke(null);
            cls.getMethod("start", Context.class, InitParam.class).invoke(controller, context, param);
        } catch (Exception e) {
            logError(TAG, "mediation start failed: " + e);
        }
    }

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String orDefault(String value, String defValue) {
        return value == null || value.isEmpty() ? defValue : value;
    }

    /**
     * Splits at every separator and keeps empty parts, so "a;;" gives three parts; an empty or
     * null text gives none.
     */
    public static String[] split(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int at;
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, at));
            start = at + separator.length();
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    /** Key of one network's entry in the cached ad index of a slot. */
    public static String cacheKey(String slotId, String adn) {
        return slotId + "_" + adn;
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * @param result 1 success, 0 failure
     * @param kind   0 the SDK start, 1 a splash preload
     */
    public static void reportResult(int result, int kind, String slotId) {
        LTInfo info = new LTInfo("union", kind == 0 ? "start" : "preload");
        info.put("state", String.valueOf(result));
        if (slotId != null) {
            info.put("pub", slotId);
        }
        ULinkAdSdk.statLog(info);
    }

    public static void reportShow(Context context, ShowStatView view) {
        LTInfo info = new LTInfo("flashad", "view_show");
        info.put("view", view.getClass().getSimpleName());
        ULinkAdSdk.statLog(info);
    }
}
