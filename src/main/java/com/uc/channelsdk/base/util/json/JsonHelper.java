package com.uc.channelsdk.base.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the fields annotated with JsonName to and from JSON. Null fields are left out of the
 * output; keys missing from the input leave the field at its default.
 */
public class JsonHelper {

    /**
     * Returns null for a null object.
     */
    public static String toString(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return toJsonObject(object).toString();
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return fromJsonObject(new JSONObject(json), clazz);
        } catch (JsonParseException e) {
            throw e;
        } catch (Exception e) {
            throw new JsonParseException("parse " + clazz.getSimpleName() + " error", e);
        }
    }

    private static JSONObject toJsonObject(Object object) throws Exception {
        JSONObject jsonObject = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            JsonName jsonName = field.getAnnotation(JsonName.class);
            if (jsonName == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(object);
            if (value != null) {
                jsonObject.put(keyOf(field, jsonName), toJsonValue(value));
            }
        }
        return jsonObject;
    }

    private static Object toJsonValue(Object value) throws Exception {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        return toJsonObject(value);
    }

    private static <T> T fromJsonObject(JSONObject jsonObject, Class<T> clazz) throws Exception {
        T object = clazz.getDeclaredConstructor().newInstance();
        for (Field field : clazz.getFields()) {
            JsonName jsonName = field.getAnnotation(JsonName.class);
            if (jsonName == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String key = keyOf(field, jsonName);
            if (!jsonObject.has(key) || jsonObject.isNull(key)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == List.class) {
                field.set(object, toList(jsonObject.getJSONArray(key), jsonName.listParameterType()));
            } else {
                field.set(object, toFieldValue(jsonObject, key, type));
            }
        }
        return object;
    }

    private static Object toFieldValue(JSONObject jsonObject, String key, Class<?> type) throws Exception {
        if (type == String.class) {
            return jsonObject.getString(key);
        } else if (type == int.class || type == Integer.class) {
            return jsonObject.getInt(key);
        } else if (type == long.class || type == Long.class) {
            return jsonObject.getLong(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return jsonObject.getBoolean(key);
        } else if (type == double.class || type == Double.class) {
            return jsonObject.getDouble(key);
        }
        return fromJsonObject(jsonObject.getJSONObject(key), type);
    }

    /**
     * Without a listParameterType (Object) the elements are kept as the JSON holds them, which
     * fits lists of strings and numbers.
     */
    private static List<Object> toList(JSONArray array, Class<?> elementType) throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (array.isNull(i)) {
                list.add(null);
            } else if (elementType == String.class) {
                list.add(array.getString(i));
            } else if (elementType == Object.class) {
                list.add(array.get(i));
            } else {
                list.add(fromJsonObject(array.getJSONObject(i), elementType));
            }
        }
        return list;
    }

    private static String keyOf(Field field, JsonName jsonName) {
        return jsonName.value().length() > 0 ? jsonName.value() : field.getName();
    }
}
