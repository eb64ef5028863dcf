package tools;

import java.util.Map;

import json.JsonObject;

/**
 * Reads a value out of an entity's JSON by a path such as "${stat.read}" (or "stat.read"):
 * each dotted part names a key of the object before it; null when a part is missing.
 */
public final class JsonValueEvaluator {
    private JsonValueEvaluator() {
    }

    public static Object evaluate(String expression, JsonObject json) {
        if (expression == null || json == null) {
            return null;
        }
        String path = expression.trim();
        if (path.startsWith("${") && path.endsWith("}")) {
            path = path.substring(2, path.length() - 1);
        }
        Object value = json;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }
}
