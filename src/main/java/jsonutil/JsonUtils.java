package jsonutil;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON helpers.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The map as a JSON object, its values as strings. */
    public static JSONObject toJson(Map<String, String> map) {
        return new JSONObject(map);
    }
}
