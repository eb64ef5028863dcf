package com.uc.sdk_glue;

import java.util.HashMap;

import org.chromium.base.global_settings.GlobalSettings;

/**
 * The shell's settings for the core: values go into the core's settings store, and business info is also
 * kept per type as a config map.
 */
public final class SettingsManager {
    private static final SettingsManager sInstance = new SettingsManager();
    private final HashMap<Integer, HashMap<String, String>> configMaps = new HashMap<>();

    public static SettingsManager getInstance() {
        return sInstance;
    }

    public void setFloatValue(String key, float value) {
        GlobalSettings.getInstance().setValue(key, value);
    }

    public boolean getBoolValue(String key) {
        return GlobalSettings.getInstance().getBoolValue(key);
    }

    public void updateBussinessInfo(int type, int business, String key, Object value) {
        synchronized (configMaps) {
            HashMap<String, String> map = configMaps.get(type);
            if (map == null) {
                map = new HashMap<>();
                configMaps.put(type, map);
            }
            map.put(key, value == null ? null : value.toString());
        }
        GlobalSettings.getInstance().updateBussinessInfo(type, business, key, value);
    }

    /** A copy of the business info received under that type; empty when none. */
    public HashMap<String, String> getConfigMap(int type) {
        synchronized (configMaps) {
            HashMap<String, String> map = configMaps.get(type);
            return map == null ? new HashMap<String, String>() : new HashMap<>(map);
        }
    }
}
