package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;

import serializer.SerializerFeature;

/**
 * JSON to and from objects: public fields are written and read under their own names; JSON
 * objects read without a class become JsonObject.
 */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeSpecialFloatingPointValues()
            .create();

    private JsonUtils() {
    }

    /**
     * The text as a JSON object; throws JsonException when it is null, empty or not an object.
     */
    public static JsonObject parseJsonObject(String text) {
        JsonObject object;
        try {
            object = GSON.fromJson(text == null ? "" : text, JsonObject.class);
        } catch (JsonParseException e) {
            throw new JsonException("not a JSON object", e);
        }
        if (object == null) {
            throw new JsonException("no JSON object", null);
        }
        return object;
    }

    /** The text as a JSON object, or null when it is not one. */
    public static JsonObject parseObject(String text) {
        try {
            return parseJsonObject(text);
        } catch (JsonException e) {
            return null;
        }
    }

    /** An instance of clz filled from the text; null for an empty text. */
    public static <T> T parseObject(Class<T> clz, String text) {
        try {
            return GSON.fromJson(text, clz);
        } catch (JsonParseException e) {
            throw new JsonException("cannot read " + clz.getName(), e);
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Writes every object in full, with no reference detection, so a cycle in the graph ends in
     * StackOverflowError.
     */
    public static String toJsonStringWithFeatures(Object object, SerializerFeature... features) {
        return GSON.toJson(object);
    }
}
