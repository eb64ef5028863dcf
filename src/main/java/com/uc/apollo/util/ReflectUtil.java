package com.uc.apollo.util;

import java.lang.reflect.Field;

/**
 * Reads fields of objects from another class loader or SDK version by name.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * The value of the named field of object (declared in its class or a superclass, any access),
     * or defaultValue when there is no such field or its value is not of the given type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Class<T> type, Object object, String fieldName, T defaultValue) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(object);
                return boxed(type).isInstance(value) ? (T) value : defaultValue;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        return Character.class;
    }
}
