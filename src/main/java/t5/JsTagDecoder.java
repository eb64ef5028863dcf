package t5;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ucweb.union.ads.common.statistic.Collector;
import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ULinkAdSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stats, ids and reflection helpers of the mediation SDK's web and upload parts.
 */
public final class JsTagDecoder {
    private static final String TAG = "UnionStat";
    public static volatile Context appContext;
    /** The stat collector, set when the SDK's services start; stats are dropped before that. */
    public static volatile Collector collector;
    private static volatile String sUuid;

    private JsTagDecoder() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Appends one stat line, built from key/value pairs, to the collector's batch key. */
    public static void stat(String batch, String... keyValues) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(keyValues[i])).append('=').append(Uri.encode(String.valueOf(keyValues[i + 1])));
        }
        Collector c = collector;
        if (c != null) {
            c.appendData(batch, sb.toString(), false);
        } else {
            Log.d(TAG, "dropped " + sb);
        }
    }

    /** An event of an ad's web page, e.g. its page finishing to load after a click. */
    public static void reportEvent(String event, String category, String resId, String uuid, String tag,
            String url, String extra) {
        stat("wa", "ev", event, "ct", category, "res_id", resId, "uuid", uuid, "tag", tag, "url", url,
                "ext", extra);
    }

    /**
     * The result of one stat upload; it goes to the SDK's own logger, so that reporting an upload
     * does not start another one.
     */
    public static void report(String name, String status, int errorCode, long startTime, String kind) {
        LTInfo info = new LTInfo("union", "upload");
        info.put("name", name).put("state", status).put("e_code", String.valueOf(errorCode))
                .put("start", String.valueOf(startTime)).put("kind", kind);
        ULinkAdSdk.statLog(info);
    }

    /** A random id of this process, the same for every call. */
    public static String getUuid() {
        if (sUuid == null) {
            sUuid = UUID.randomUUID().toString().replace("-", "");
        }
        return sUuid;
    }

    /** MD5 of the text as 32 lowercase hex digits. */
    public static String checksum(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the named method of cls on target (null for a static one) and returns its result. */
    public static Object invokeMethod(Object target, Class<?> cls, String name, Class<?>[] types, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method method = cls.getMethod(name, types);
        return method.invoke(target, args);
    }

    /** Throws t unchecked, unwrapping a reflective call's own failure. */
    public static void rethrow(Throwable t) {
        if (t instanceof InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }
}
