package rj;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import config.ConfigUtil;
import json.JsonObject;
import json.JsonUtils;

/**
 * Which feed cards have their stay time tracked, read from the remote "list_tracker_config"
 * object: enable (1 on), min_stay_time (ms), stay_time_factor, and item_type_ranges such as
 * "1-30,200-250" (all item types when absent). Without the object tracking is off.
 */
public class TrackerConfig {
    public boolean enabled;
    public double stayTimeFactor = 1.0;
    public long minStayTime;
    public List<Pair<Integer, Integer>> itemTypeRanges;

    public void load() {
        JsonObject json = JsonUtils.parseObject(ConfigUtil.getString("list_tracker_config", ""));
        enabled = json != null && json.getIntValue("enable") == 1;
        if (json == null) {
            return;
        }
        minStayTime = json.getIntValue("min_stay_time");
        String factor = json.getString("stay_time_factor");
        stayTimeFactor = factor != null ? Double.parseDouble(factor) : 1.0;
        List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        String text = json.getString("item_type_ranges");
        if (text != null) {
            for (String range : text.split(",")) {
                String[] bounds = range.trim().split("-");
                if (bounds.length == 2) {
                    ranges.add(new Pair<>(Integer.valueOf(bounds[0].trim()), Integer.valueOf(bounds[1].trim())));
                }
            }
        }
        itemTypeRanges = ranges;
    }
}
