/*
 * Keeps one event recorder per product name, backed by a native instance whose id is passed to
 * each native call. getInstance builds the recorder from the product's DataWingsEnv and asks
 * native code for an id. If an id is given, it schedules a matcher load on MatcherHelper.handler,
 * plus a file watcher that reloads the matcher. record() drops events while flushing or disabled,
 * queues them while the matcher is not ready, and otherwise passes them to recordNow. recordNow
 * maps and samples through the matcher, merges record bodies, optionally logs, then calls
 * nativeRecord. The static flags noFootmark and flushing act across instances.
 */
package com.uc.datawings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.FileObserver;
import android.os.IBinder;
import android.util.Log;

import b1.PathUtils;

import com.uc.datawings.match.MatcherHelper;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataWings {

    public static boolean initialized = false;

    /** The user opted out of statistics: instances made from now on are disabled. */
    public static boolean noFootmark = false;

    /**
     * While true, record() returns at once for every instance, so events are discarded rather than
     * queued.
     */
    public static boolean flushing = false;
    public static IBinder serviceBinder;
    public static boolean serviceConnected = false;
    public static FileObserver fileObserver;

    /**
     * Connection callback that stores the bound service's binder in serviceBinder and sets
     * serviceConnected.
     */
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBinder = iBinder;
            serviceConnected = true;
        }

        public void onServiceDisconnected(ComponentName componentName) {}
    };

    /**
     * Header key carrying the sample rate of a sampled record; recordNow adds it only for rates
     * above 1 and removes it after the native call.
     */
    public static final String RECORD_SOURCE_KEY = "ev_sr";

    /**
     * Product name to instance; reads are tried without a lock first, and getInstance only inserts
     * under the class lock.
     */
    public static volatile ConcurrentHashMap<String, DataWings> instances = new ConcurrentHashMap();
    /**
     * Set by the load task on MatcherHelper.handler and by recordNow; while null, events are
     * recorded unmapped and unsampled.
     */
    private v30.Matcher matcher;
    /**
     * Holds the watcher so it stays referenced; Android stops delivering events from a
     * FileObserver once it is garbage-collected.
     */
    private FileObserver matchConfigObserver;

    private static native long getInstanceId(String str, DataWingsEnv dataWingsEnv);

    private static native void nativeWaitForFlush(long j10, Runnable runnable) throws InterruptedException;

    private native void nativeRecord(long j10, int i6, String str, int i8, long j12, int i10, String[] strArr, boolean z);

    private DataWingsEnv env;

    /**
     * Native instance id; 0 when footmarks were off, the bridge was unavailable, or native code
     * returned none.
     */
    public long instanceId;

    /**
     * disabled makes record and startUpload do nothing; ready turns true once the first matcher
     * load has run, and until then record defers.
     */
    public boolean disabled;
    public boolean ready;

    public static final class StringHeaderMap extends HashMap<String, String>
    {
    }

    public static v30.Matcher getMatcher(DataWings wings) {
        return wings.matcher;
    }

    public static void setMatcher(DataWings wings, v30.Matcher matcher) {
        wings.matcher = matcher;
    }

    /**
     * Double-checked creation: the second lookup under the lock stops two threads from each
     * building an instance for the same product. With no DataWingsEnv for the product it returns
     * null and stores nothing, so a later call can succeed once an env is registered.
     */
    public static DataWings getInstance(String productName) {
        DataWings dataWings = instances.get(productName);
        if (dataWings == null) {
            synchronized (DataWings.class) {
                dataWings = instances.get(productName);
                if (dataWings == null) {
                    DataWingsEnv env = DataWingsEnv.envs.get(productName);
                    if (env == null) {
                        return null;
                    }
                    // A native id is requested only when footmarks are allowed and the bridge is
                    // available; otherwise instanceId stays 0.
                    boolean dynamicControlEnabled = !noFootmark && u30.NativeBridge.isAvailable();
                    long instanceId = 0L;
                    if (dynamicControlEnabled) {
                        instanceId = getInstanceId(productName, env);
                    }
                    boolean isDisable = true;
                    if (dynamicControlEnabled && instanceId != 0) {
                        isDisable = false;
                    }
                    DataWings dataWings2 = new DataWings();
                    dataWings2.disabled = false;
                    dataWings2.ready = false;
                    dataWings2.instanceId = instanceId;
                    dataWings2.env = env;
                    dataWings2.matcher = null;
                    // A debug env stays enabled even without a native id (debug true, id 0 gives
                    // disabled false), but no load is scheduled below, so ready stays false.
                    boolean enabled = !noFootmark && (env.isDebug() || !isDisable);
                    dataWings2.disabled = !enabled;
                    if (enabled) {
                        // Only enabled instances are attached to the env, so env.getWings() is
                        // left as it was for a disabled one.
                        env.setWings(dataWings2);
                    }
                    instances.put(productName, dataWings2);
                    // The matcher load and the file watcher are set up only when a native id
                    // exists.
                    if (!isDisable) {
                        MatcherHelper.handler.post(new Runnable() {
                            public void run() {
                                // For a root path ending in /dws/insts/wa, this watches
                                // /dws/insts/wa/cfg/match/ under the same data folder.
                                final String matchConfigRequestPath = env.getRootPath() + "/cfg/match/";
                                // reload the matcher whenever a config file is moved into the folder
                                fileObserver =
                                        new FileObserver(matchConfigRequestPath, FileObserver.MOVED_TO) {
                                    // The reload is posted to MatcherHelper.handler so it runs on
                                    // the same handler as the first load and the deferred records.
                                    public void onEvent(int i6, String str) {
                                        if (i6 == FileObserver.MOVED_TO) {
                                            MatcherHelper.handler.post(new Runnable() {
                                                public void run() {
                                                    v30.Matcher matcher = v30.Matcher.load(env);
                                                    t30.ServiceClient.refresh();
                                                    // With a live service connection the current matcher
                                                    // is kept and the freshly loaded one is discarded.
                                                    if (t30.ServiceClient.connection != null) {
                                                        matcher = getMatcher(dataWings2);
                                                    }
                                                    setMatcher(dataWings2, matcher);
                                                    MatcherHelper.notifyUpdated(productName);
                                                }
                                            });
                                        }
                                    }
                                };
                                dataWings2.matchConfigObserver = fileObserver;
                                try {
                                    // A ConcurrentModificationException here is swallowed, so the
                                    // first load below still runs.
                                    fileObserver.startWatching();
                                } catch (ConcurrentModificationException unused) {}
                                // ready is set only after setMatcher, so record() stops deferring
                                // only once a matcher, possibly null, is in place.
                                v30.Matcher matcher = v30.Matcher.load(env);
                                t30.ServiceClient.refresh();
                                if (t30.ServiceClient.connection != null) {
                                    matcher = getMatcher(dataWings2);
                                }
                                setMatcher(dataWings2, matcher);
                                dataWings2.ready = true;
                            }
                        });
                    }
                    dataWings = dataWings2;
                }
            }
        }
        return dataWings;
    }

    /** The product's instance, or, when the product has no environment, one that records nothing. */
    public static DataWings get(String productName) {
        // The fallback is not stored in instances, so each call for a product without an env
        // allocates a new one with instanceId 0.
        DataWings wings = getInstance(productName);
        if (wings == null) {
            wings = new DataWings();
            wings.disabled = true;
        }
        return wings;
    }

    public final void record(int i, MetricItem metricItem, HashMap<String, String> headers,
            boolean flush) {
        // A global flush in progress is checked before the instance's own disabled flag; either
        // one drops the event.
        if (flushing) {
            return;
        }
        if (disabled) {
            return;
        }
        if (!ready) {
            // The headers are copied because recordNow adds keys to the map it gets, and the
            // caller may change its own map before the posted task runs.
            HashMap<String, String> headersClone = new HashMap(headers);
            MatcherHelper.handler.post(new DeferredRecordTask(this, i, headersClone, metricItem, flush));
            return;
        }
        recordNow(i, metricItem, headers, flush);
    }

    private native void nativeStartUpload(long j10);

    private native void nativeNotifyRuntimeStatsChange(long j10, int i);

    public final void notifyRuntimeStatsChange(int i) {
        nativeNotifyRuntimeStatsChange(this.instanceId, i);
    }

    /**
     * Calls the native flush wait with 2000 and no callback, only when the native library is
     * loaded; an interrupt is swallowed and the method returns.
     */
    public static void waitForFlush() {
        try {
            if (u30.NativeBridge.loaded) {
                nativeWaitForFlush(2000L, null);
            }
        } catch (InterruptedException unused) {}
    }

    public static final class MetricItem {
        public String name;
        public int type;
        public long value;
        public int extra;

        /**
         * A counting metric of type 1, which the debug log labels sum, with value and extra both
         * 1.
         */
        public static MetricItem createDefault() {
            MetricItem metricItem = new MetricItem();
            metricItem.name = "ev_vl";
            metricItem.type = 1;
            metricItem.value = 1L;
            metricItem.extra = 1;
            return metricItem;
        }
    }

    /**
     * Mutates the given map: it may gain RECORD_SOURCE_KEY and the record bodies, and only
     * RECORD_SOURCE_KEY is taken out again.
     */
    public final void recordNow(int i, DataWings.MetricItem metricItem, HashMap<String, String> map, boolean flush) {
        t30.ServiceClient.refresh();
        if (t30.ServiceClient.connection != null) {
            v30.Matcher matcher = this.matcher;
            // With a service connection, a missing or inactive matcher is replaced by a
            // ServiceMatcher bound to this instance.
            if (matcher == null || !matcher.isActive()) {
                this.matcher = new ServiceMatcher(this);
            }
        }

        v30.Matcher matcher = this.matcher;
        if (matcher != null) {
            v30.Matcher.Result result = matcher.match(map);
            if (result != null) {
                // The match result may remap the event id, and the remapped id also decides which
                // record bodies are used below.
                i = result.mapId(i);
                int sampleRate = result.getSampleRate();
                // A record is kept only when (day index + device id hash + rule key hash) is a
                // multiple of sampleRate. For rate 4, day 20000 and hashes 3 and 1, 20004 % 4 == 0
                // keeps it, and the next day's 20005 drops it. Each device and rule pair is
                // therefore recorded about one day in four; a negative sum from hash overflow also
                // passes only on remainder 0.
                if (sampleRate > 1) {
                    int serverTimeStatus = v30.ServerTime.status;
                    int keyHash = MatcherHelper.getDeviceId().hashCode();
                    int ruleHash = result.key.hashCode();
                    // sample by day (UTC+8) and the key hashes
                    if (((int) ((System.currentTimeMillis() + 28800000L + v30.ServerTime.offset) / 3600000L) / 24
                            + keyHash + ruleHash) % sampleRate != 0) {
                        return;
                    }
                    map.put(RECORD_SOURCE_KEY, String.valueOf(sampleRate));
                } else if (sampleRate <= 0 && sampleRate == 0) {
                    return;
                }
            }
        }

        // The metric variant of the bodies is requested only for a metric item with a non-zero
        // event id; putAll lets bodies overwrite headers with the same name.
        HashMap<String, String> recordBodies = this.env.getRecordConfig().getRecordBodies(metricItem != null && i != 0);
        if (recordBodies != null) {
            map.putAll(recordBodies);
        }

        // Builds a backtick-separated line: the aggregation label and metric, then lt, ct, ev_ct,
        // ev_ac, ev_lb, ev_id and page in that fixed order, then the other headers in map order,
        // then the record config headers.
        if (this.env.isDebug()) {
            StringBuilder sb = new StringBuilder();
            if (metricItem != null) {
                int type = metricItem.type;
                // Types 1 to 5 print sum, avg, max, min and last; any other type prints other.
                if (type == 1) {
                    sb.append("r[ sum ] ");
                } else if (type == 2) {
                    sb.append("r[ avg ] ");
                } else if (type == 3) {
                    sb.append("r[ max ] ");
                } else if (type == 4) {
                    sb.append("r[ min ] ");
                } else if (type == 5) {
                    sb.append("r[ last ] ");
                } else {
                    sb.append("r[other] ");
                }

                sb.append(metricItem.name);
                sb.append("=");
                sb.append(metricItem.value);
                sb.append("`ev_an=");
                sb.append(metricItem.extra);
            } else {
                // Without a metric item the event is logged as a plain count.
                sb.append("r[count] ");
            }

            StringBuilder sb2 = new StringBuilder();
            String lt = null;
            String page = null;
            String ct = null;
            String evCt = null;
            String evAc = null;
            String evLb = null;
            String evId = null;

            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {

                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                if (key.equals("lt")) {
                    lt = value;
                } else if (key.equals("ct")) {
                    ct = value;
                } else if (key.equals("ev_ct")) {
                    evCt = value;
                } else if (key.equals("ev_ac")) {
                    evAc = value;
                } else if (key.equals("ev_lb")) {
                    evLb = value;
                } else if (key.equals("ev_id")) {
                    evId = value;
                } else if (key.equals("page")) {
                    page = value;
                } else {
                    sb2.append("`");
                    sb2.append((String) PathUtils.appendAndGetValue(sb2, key, "=", stringStringEntry));
                }
            }

            if (lt != null) {
                String str21;
                // lt gets no leading backtick after the count label, which already ends in a
                // space.
                if (metricItem == null) {
                    str21 = "";
                } else {
                    str21 = "`";
                }
                com.MelvaLor.Apollo.BuilderUtils.appendAll(str21, "lt=", lt, sb);
            }

            if (ct != null) {
                sb.append("`ct=");
                sb.append(ct);
            }

            if (evCt != null) {
                sb.append("`ev_ct=");
                sb.append(evCt);
            }

            if (evAc != null) {
                sb.append("`ev_ac=");
                sb.append(evAc);
            }

            if (evLb != null) {
                sb.append("`ev_lb=");
                sb.append(evLb);
            }

            if (evId != null) {
                sb.append("`ev_id=");
                sb.append(evId);
            }

            if (page != null) {
                sb.append("`page=");
                sb.append(page);
            }

            sb.append(sb2);

            for (Map.Entry<String, String> stringStringEntry : this.env.getRecordConfig().getRecordHeaders().entrySet()) {
                sb.append("`");
                sb.append((String) PathUtils.appendAndGetValue(sb, stringStringEntry.getKey(), "=", stringStringEntry));
            }

            // Priority 3 is Log.DEBUG.
            Log.println(3, "DataWings", sb.toString());
        }

        // The header map is flattened into a string array for the native call.
        String[] strArray = u30.NativeBridge.toArray(map);
        if (metricItem == null) {
            // Without a metric item, the name is null and type, value and extra are each -1.
            this.nativeRecord(this.instanceId, i, null, -1, -1, -1, strArray, flush);
        } else {
            this.nativeRecord(this.instanceId, i, metricItem.name, metricItem.type, metricItem.value, metricItem.extra, strArray, flush);
        }

        // The key is only added when a matcher exists, so removal is limited to that case.
        if (this.matcher != null) {
            map.remove(RECORD_SOURCE_KEY);
        }
    }

    public final void startUpload() {
        // A disabled instance never starts an upload; otherwise native code starts one for
        // instanceId.
        if (this.disabled) {

        } else {
            this.nativeStartUpload(this.instanceId);
        }
    }

    public final DataWingsEnv getEnv() {
        return this.env;
    }
}
