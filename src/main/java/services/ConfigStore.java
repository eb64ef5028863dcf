package services;

import java.util.HashMap;
import java.util.Map;

import config.ConfigCenter;

/**
 * The remote config as the browser received it, for the feed to copy into its own config.
 */
public class ConfigStore {
    public Map<String, String> getAll() {
        HashMap<String, String> all = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : ConfigCenter.getInstance().getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public String getValue(String key) {
        return ConfigCenter.getInstance().getString(key, "");
    }
}
