package json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A JSON array; object elements are handed out as JsonObject.
 */
public class JsonArray extends ArrayList<Object> {
    public JsonArray() {
    }

    public JsonArray(List<?> values) {
        super(values);
    }

    /** The element at index as an object, or null when it is not one. */
    public JsonObject getJsonObject(int index) {
        Object value = get(index);
        if (value instanceof Map && !(value instanceof JsonObject)) {
            value = new JsonObject((Map<String, ?>) value);
            set(index, value);
        }
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public String toJsonString() {
        return JsonUtils.toJsonString(this);
    }
}
