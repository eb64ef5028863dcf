// Stand-in for the WPK logging SDK behind org.chromium.base.wpkbridge.WPKFactory. Configurations are kept
// in memory; a log instance writes each record it is given to the Android log under "WPK_<log_type>".
package org.chromium.base.wpkbridge;

import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.ValueCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WPKFactory {
    private static final SparseArray<Map<String, Object>> sConfigs = new SparseArray<>();
    private static final SparseArray<ValueCallback> sCallbacks = new SparseArray<>();

    private WPKFactory() {
    }

    public static synchronized void init(Map params) {
        set(3, null, params);
    }

    public static synchronized void registerCallback(int id, ValueCallback callback) {
        sCallbacks.put(id, callback);
    }

    public static synchronized void set(int id, Object unused, Map params) {
        Map<String, Object> config = sConfigs.get(id);
        if (config == null) {
            config = new HashMap<>();
            sConfigs.put(id, config);
        }
        if (params != null) config.putAll(params);
    }

    /** id 3 answers the configuration as a JSONObject; other ids their map. */
    public static synchronized Object get(int id, Object unused) {
        Map<String, Object> config = sConfigs.get(id);
        if (config == null) return null;
        return id == 3 ? new JSONObject(config) : new HashMap<>(config);
    }

    public static ValueCallback<Message> createLogInstance(HashMap<String, Object> extra) {
        final String tag = "WPK_" + extra.get("log_type");
        return new ValueCallback<Message>() {
            @Override
            public void onReceiveValue(Message msg) {
                Object obj = msg.obj instanceof Object[] ? Arrays.toString((Object[]) msg.obj) : msg.obj;
                Log.i(tag, msg.what + " " + (obj == null ? "" : obj));
            }
        };
    }
}
