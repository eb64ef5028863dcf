/*
 * Sends stat lines and file-style log records to per-type logging entries made by WPKFactory, as
 * numbered android Message objects. getEntry sets up the factory once, registering callbacks for
 * native stat events and config changes and passing the core version and serial, which are read by
 * reflection. It then caches one Message callback per log type, and getWPKAdapter caches an
 * adapter around each entry. Both send paths run only when the global "wpk_u4statline" setting is
 * "1", and both push the core fields once before sending. Native stat events are sampled by a
 * percentage setting, then passed by reflection to StatServices.WaStat.
 */
package org.chromium.base.wpkbridge;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.core.stat.StatServices;
import com.uc.webkit.sdk.CoreFactoryImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.chromium.base.global_settings.GlobalSettings;
import org.json.JSONObject;

public class U4WPKAdapter extends HashMap<String, String>
        implements ValueCallback<U4StatLine>, U4Line.Clearable {

    public static final String KEY_TM = "tm";
    public static final String LOG_TAG = "WPKDebugLog";
    private static final String[] NULL_STRING_ARR = new String[0];
    public static final boolean UCDATAFLOW_DEBUG = false;
    private static final String LOG_TYPE_PVUV = "pvuv";

    /**
     * Per-type caches, each locked on the map itself. A type whose entry or adapter came back null
     * is not stored, so later calls for that type try again.
     */
    private static final HashMap<String, ValueCallback<Message>> sLogInst = new HashMap<>();
    private static final HashMap<String, ValueCallback<U4StatLine>> sLogWpkInst =
            new HashMap<>();

    private ValueCallback<Message> mEntry;

    /**
     * -1 means the sync times have not been loaded yet. Both are set together, only once the
     * config holds both "stm" and "ctm".
     */
    private static long sServerTimeMillis = -1L;
    private static long sClientTimeMillis = -1L;

    public U4WPKAdapter(ValueCallback<Message> entry, String type) {
        mEntry = entry;
    }

    @Override
    public void onReceiveValue(U4StatLine arg) {
        // Any other setting value, including a missing one, drops the line before any entry or
        // core-field work is done.
        if (!"1".equals(GlobalSettings.getInstance().getStringValue("wpk_u4statline"))) {
            return;
        }
        if (arg == null) return;
        if (mEntry == null) return;
        ensureCustomFieldsSet();

        // Copies the key-values of arg into a pooled line with each key prefixed by "w_", and
        // sends it as a JSONObject in a what=1 message. p is recycled only after the JSON object
        // has been built from it.
        U4StatLine p = U4StatLine.obtain().kvs(arg, KEY_PREFIX);
        Message msg = Message.obtain(null, 1, new JSONObject(p));
        p.recycle();
        mEntry.onReceiveValue(msg);
    }

    /**
     * Estimates server wall time by adding the elapsed time since the client sync point to the
     * server time. For example, with stm=1,000,000, ctm=400 and elapsedRealtime()=1,400, the
     * result is 1,400 - 400 + 1,000,000 = 1,001,000. The formula treats ctm as an elapsedRealtime
     * reading. If either value is missing, the device clock is returned and the config is read
     * again on the next call.
     */
    public static long goodTimeMillis() {
        if (sClientTimeMillis == -1L) {
            JSONObject configs = getConfigs();
            long serverTimeMillis = configs.optLong("stm", -1L);
            if (serverTimeMillis == -1L) {
                return System.currentTimeMillis();
            }
            long clientTimeMillis = configs.optLong("ctm", -1L);
            if (clientTimeMillis == -1L) {
                return System.currentTimeMillis();
            }
            sServerTimeMillis = serverTimeMillis;
            sClientTimeMillis = clientTimeMillis;
        }
        return SystemClock.elapsedRealtime() - sClientTimeMillis + sServerTimeMillis;
    }

    private static final String KEY_PREFIX = "w_";

    /**
     * Holds the sLogWpkInst lock while getEntry takes sLogInst and then sWPKInitLock, so the locks
     * are always taken in that order. On failure it returns null, and only the first exception
     * sets the report flag.
     */
    public static ValueCallback<U4StatLine> getWPKAdapter(int kind, String type) {
        synchronized (sLogWpkInst) {
            if (!sLogWpkInst.containsKey(type)) {
                try {
                    ValueCallback<Message> entry = getEntry(kind, type);
                    if (entry == null) return null;
                    ValueCallback<U4StatLine> wpkInst = new U4WPKAdapter(entry, type);
                    sLogWpkInst.put(type, wpkInst);
                    return wpkInst;
                } catch (Exception e) {
                    if (!sHasReportGetWPKAdapterException) {
                        Log.getStackTraceString(e);
                        sHasReportGetWPKAdapterException = true;
                    }
                }
            } else {
                return sLogWpkInst.get(type);
            }
        }
        return null;
    }

    /**
     * The cache is keyed by type alone, so a later call with the same type but a different kind
     * gets the entry made with the first kind. Factory setup happens before the first entry is
     * created.
     */
    public static ValueCallback<Message> getEntry(int kind, String type) {
        synchronized (sLogInst) {
            if (!sLogInst.containsKey(type)) {
                try {
                    ensureWPKInitialized();
                    HashMap<String, Object> extraMap = new HashMap<>();
                    extraMap.put("log_kind", kind);
                    extraMap.put("log_type", type);
                    ValueCallback<Message> entry = WPKFactory.createLogInstance(extraMap);
                    if (entry != null) {
                        sLogInst.put(type, entry);
                    }
                    return entry;
                } catch (Exception e) {
                    if (!sHasReportGetEntryException) {
                        Log.getStackTraceString(e);
                        sHasReportGetEntryException = true;
                    }
                }
            } else {
                return sLogInst.get(type);
            }
        }
        return null;
    }

    /**
     * Sends a what=2 message first. For each non-empty section it sends a what=3 header holding
     * {key, "1.0"}, followed by a what=1 payload. It ends with what=4, sent to the "pvuv" entry
     * first unless the type is itself "pvuv", and then to this entry.
     */
    public static void logFile(
                String wpkLogType,
                String recordFileKey,
                Map<String, String> recordFile,
                String recordEventsKey,
                JSONObject recordEvents,
                String recordPvKey,
                String recordPv) {
        if (!"1".equals(GlobalSettings.getInstance().getStringValue("wpk_u4statline"))) {
            return;
        }
        ValueCallback<Message> entry = getEntry(1, wpkLogType);
        if (entry == null) return;
        ensureCustomFieldsSet();
        entry.onReceiveValue(Message.obtain(null, 2));
        // The sections differ only in the header's arg1/arg2 (file 2,0; events 1,1; pv 0,1) and in
        // the payload type. The file payload is a flat array of alternating prefixed keys and
        // values, so {"a":"b"} becomes ["w_a","b"].
        if (recordFile != null && !recordFile.isEmpty()) {
            final ArrayList<String> recordFileKVs = new ArrayList<>();
            for (Map.Entry<String, String> e : recordFile.entrySet()) {
                recordFileKVs.add(KEY_PREFIX + e.getKey());
                recordFileKVs.add(e.getValue());
            }
            entry.onReceiveValue(Message.obtain(null, 3, 2, 0,
                    new String[] {recordFileKey, "1.0"}));
            entry.onReceiveValue(Message.obtain(null, 1, recordFileKVs.toArray(NULL_STRING_ARR)));
        }
        if (recordEvents != null && recordEvents.length() > 0) {
            entry.onReceiveValue(Message.obtain(null, 3, 1, 1,
                new String[] {recordEventsKey, "1.0"}));
            entry.onReceiveValue(Message.obtain(null, 1, recordEvents));
        }
        if (recordPv != null && recordPv.length() > 0) {
            entry.onReceiveValue(Message.obtain(null, 3, 0, 1,
                new String[] {recordPvKey, "1.0"}));
            entry.onReceiveValue(Message.obtain(null, 1, recordPv));
        }
        // This lookup runs even for the "pvuv" type itself, and then returns that type's cached
        // entry.
        ValueCallback<Message> entryPvuv = getEntry(0,  LOG_TYPE_PVUV);
        if (!wpkLogType.equals(LOG_TYPE_PVUV) && entryPvuv != null) {
            entryPvuv.onReceiveValue(Message.obtain(null, 4));
        }
        entry.onReceiveValue(Message.obtain(null, 4));
    }

    /**
     * Registered for kind 4. It only passes on client requests with what=4 whose obj is a Pair of
     * a String and a HashMap. Any exception, such as a null pair, skips the clearing of the
     * response obj.
     */
    private static final ValueCallback<Pair<Message, Message>> sInternalCallback =
        new ValueCallback<Pair<Message, Message>>() {
            @Override
            public final void onReceiveValue(Pair<Message, Message> p) {
                try {
                    Message clientRequest = Message.class.cast(p.first);
                    Message serverResponse = Message.class.cast(p.second);
                    Object o = clientRequest.obj;
                    int what = clientRequest.what;
                    if (what == 4 && o instanceof Pair<?, ?>) {
                        Pair<?, ?> p1 = (Pair<?, ?>) o;
                        Object a = p1.first;
                        Object b = p1.second;
                        if (a instanceof String && b instanceof HashMap) {
                            String eventName = (String) a;
                            HashMap params = (HashMap) b;
                            stat(eventName, params);
                        }
                    }
                    serverResponse.obj = null;
                } catch (Exception e) {
                    // ignored
                }
            }
        };

    /**
     * Registered for kind 1. A what=1 request carrying a String config is sent to native code, and
     * everything else is ignored.
     */
    private static final ValueCallback<Pair<Message, Message>> sConfigChangeCallback =
        new ValueCallback<Pair<Message, Message>>() {
            @Override
            public final void onReceiveValue(Pair<Message, Message> p) {
                try {
                    Message clientRequest = Message.class.cast(p.first);
                    Object o = clientRequest.obj;
                    int what = clientRequest.what;

                    if (what == 1 && o instanceof String) {
                        WPKStatsUtil.nativeOnConfigChanged((String) o);
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        };

    private static final String UNKNOWN = "unknown";

    private static boolean sHasSetCustomFields = false;

    private static boolean sHasReportGetWPKAdapterException = false;
    private static boolean sHasReportGetEntryException = false;

    /**
     * Calls the static getUCMobileWebKit and then that object's getCoreVersion. Any exception
     * along the way leaves "unknown".
     */
    private static String getCoreVersion() {
        String crver = UNKNOWN;
        try {
            Method m = CoreFactoryImpl.class.getDeclaredMethod("getUCMobileWebKit");
            Object mUCMobileWebKit = m.invoke(null);
            m = mUCMobileWebKit.getClass().getDeclaredMethod("getCoreVersion");
            crver = (String) m.invoke(mUCMobileWebKit);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return crver;
    }

    /**
     * Uses the same reflective path as getCoreVersion but calls getCoreBuildSeq, and falls back to
     * "unknown".
     */
    private static String getCoreSerial() {
        String crserial = UNKNOWN;
        try {
            Method m = CoreFactoryImpl.class.getDeclaredMethod("getUCMobileWebKit");
            Object mUCMobileWebKit = m.invoke(null);
            m = mUCMobileWebKit.getClass().getDeclaredMethod("getCoreBuildSeq");
            crserial = (String) m.invoke(mUCMobileWebKit);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return crserial;
    }

    /**
     * The flag is set even when pushing the fields failed, so the push is tried only once per
     * process. The check-then-set is not under a lock.
     */
    private static void ensureCustomFieldsSet() {
        if (sHasSetCustomFields) return;
        HashMap<String, String> customFields = new HashMap<>();
        try {
            String crver = getCoreVersion();
            String crserial = getCoreSerial();
            customFields.put("crver", crver);
            customFields.put("crserial", crserial);
            if (!customFields.isEmpty()) {
                WPKFactory.set(0, null, customFields);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        sHasSetCustomFields = true;
    }

    private static Object sWPKInitLock = new Object();
    private static boolean sWPKHasInitialzed = false;

    /**
     * The pushed configs come before both callback registrations. The flag is set even after an
     * exception, so a failed setup is never retried.
     */
    private static void ensureWPKInitialized() {
        synchronized (sWPKInitLock) {
            if (sWPKHasInitialzed) return;
            try {
                HashMap<String, String> initConfigs = new HashMap<>();
                initConfigs.put("crver", getCoreVersion());
                initConfigs.put("crserial", getCoreSerial());
                WPKFactory.set(4, null, initConfigs);
                WPKFactory.registerCallback(4, sInternalCallback);
                WPKFactory.registerCallback(1, sConfigChangeCallback);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            sWPKHasInitialzed = true;
        }
    }

    /**
     * Returns a new empty object when the factory returns null or throws, which includes a failed
     * cast. Callers' optLong calls then get their defaults.
     */
    public static JSONObject getConfigs() {
        try {
            JSONObject configsObj = (JSONObject)WPKFactory.get(3, null);
            if (configsObj != null) {
                return configsObj;
            }
        } catch(Exception e) {
            // fall through to an empty config
        }
        return new JSONObject();
    }

    // wpk native stat start.
    private static Method sWaStatMethod = null;
    private static boolean sHasReportWaStatException = false;

    /**
     * Sampling clamps the rate to 0..100 and draws noise uniformly from 0..99, passing when noise
     * < rate. For example, a rate of 30 passes noise 0..29, which is about 30%. A rate of 0 never
     * passes and 100 always does.
     */
    static void stat(String eventName, HashMap eventParams) {
        if (eventName == null || eventParams == null) {
            return;
        }
        int sampleRate = GlobalSettings.getInstance().getIntValue("wpk_stat_sample_rate");
        if (sampleRate < 0) sampleRate = 0;
        if (sampleRate > 100) sampleRate = 100;
        final int noise = new Random().nextInt(100);
        if (noise >= sampleRate) return;
        try {
            // The WaStat(String, HashMap) lookup is cached after its first success. Only the first
            // failure sets the report flag.
            if (sWaStatMethod == null) {
                Class<?>[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = HashMap.class;
                sWaStatMethod = StatServices.class.getMethod("WaStat", paramTypes);
            }
            sWaStatMethod.invoke(null, eventName, eventParams);
        } catch (Exception e) {
            if (!sHasReportWaStatException) {
                Log.getStackTraceString(e);
                sHasReportWaStatException = true;
            }
        }
    }
    // wpk native stat end.
}
