package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of one ad network placement in a slot: "advertiser" (network id), "slotId",
 * "placement_id", "priority" and any request options applied on top.
 */
public class AdSlotConfig {
    public Map<String, Object> values = new HashMap<>();

    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignore) {
            }
        }
        return defValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defValue;
    }

    /** Name of the network: "union" for id 1000, else the id as text. */
    public String getAdvertiser() {
        int id = getInt("advertiser", -1);
        return id == 1000 ? "union" : String.valueOf(id);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
