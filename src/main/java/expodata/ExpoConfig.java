package expodata;

import config.ConfigUtil;
import json.JsonObject;
import json.JsonUtils;

/**
 * When an item counts as exposed (share of it on screen, time on screen) and how many exposures
 * are reported together. refresh takes the values of the remote "expo_config" object where it
 * has them and keeps the others.
 */
public class ExpoConfig {
    public long minDurationMs;
    public double minRatio;
    public int uploadBatchSize;

    public void refresh() {
        JsonObject json = JsonUtils.parseObject(ConfigUtil.getString("expo_config", ""));
        if (json == null) {
            return;
        }
        if (json.containsKey("min_duration_ms")) {
            minDurationMs = json.getIntValue("min_duration_ms");
        }
        if (json.containsKey("min_ratio")) {
            minRatio = Double.parseDouble(json.getString("min_ratio"));
        }
        if (json.containsKey("upload_batch_size")) {
            uploadBatchSize = json.getIntValue("upload_batch_size");
        }
    }
}
