// Stand-in for the web engine's org.chromium.base.global_settings.GlobalSettings: the engine's settings
// store (typed values by key, business info pushed by the shell, black/white lists).
package org.chromium.base.global_settings;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSettings {
    private static final GlobalSettings sInstance = new GlobalSettings();
    private final Map<String, Object> mValues = new HashMap<>();

    public static GlobalSettings getInstance() {
        return sInstance;
    }

    public synchronized void setValue(String key, Object value) {
        mValues.put(key, value);
    }

    public synchronized boolean getBoolValue(String key) {
        Object v = mValues.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && ("1".equals(v.toString()) || "true".equals(v.toString()));
    }

    public synchronized int getIntValue(String key) {
        Object v = mValues.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized float getFloatValue(String key) {
        Object v = mValues.get(key);
        if (v instanceof Number) return ((Number) v).floatValue();
        try {
            return v == null ? 0f : Float.parseFloat(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public synchronized String getStringValue(String key) {
        Object v = mValues.get(key);
        return v == null ? null : v.toString();
    }

    /** Business info from the shell or a page: stored under its key. */
    public void updateBussinessInfo(int type, int business, String key, Object value) {
        setValue(key, value);
    }

    /**
     * Looks value up in the list stored under listKey (entries separated by "^^", "," or ";"):
     * 0 when it is listed, 1 when it is not, -1 when there is no such list.
     */
    public int isResourceAccessible(String listKey, String value) {
        String list = getStringValue(listKey);
        if (list == null || list.isEmpty()) return -1;
        for (String entry : list.split("\\^\\^|,|;")) {
            if (entry.trim().equals(value)) return 0;
        }
        return 1;
    }
}
