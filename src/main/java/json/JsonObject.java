package json;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object as an ordered map; nested objects and arrays are handed out as JsonObject and
 * JsonArray.
 */
public class JsonObject extends LinkedHashMap<String, Object> {
    public JsonObject() {
    }

    public JsonObject(Map<String, ?> values) {
        super(values);
    }

    /** The value as text, or null when the key is absent. */
    public String getString(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Map || value instanceof List) {
            return JsonUtils.toJsonString(value);
        }
        return String.valueOf(value);
    }

    /** The value as a number, 0 when it is absent or not a number. */
    public int getIntValue(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString().trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBooleanValue(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "true".equalsIgnoreCase(String.valueOf(value)) || getIntValue(key) != 0;
    }

    public JsonObject getJsonObject(String key) {
        Object value = get(key);
        if (value instanceof Map && !(value instanceof JsonObject)) {
            value = new JsonObject((Map<String, ?>) value);
            put(key, value);
        }
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray getJsonArray(String key) {
        Object value = get(key);
        if (value instanceof List && !(value instanceof JsonArray)) {
            value = new JsonArray((List<?>) value);
            put(key, value);
        }
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public String toJsonString() {
        return JsonUtils.toJsonString(this);
    }
}
