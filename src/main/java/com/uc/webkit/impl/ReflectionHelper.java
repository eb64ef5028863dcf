package com.uc.webkit.impl;

import java.lang.reflect.Method;

/**
 * Reflection checks on client objects.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /**
     * Whether object's class declares its own version of the method named in base (the first method of
     * that name when parameterTypes is null), rather than inheriting base's.
     */
    public static boolean isMethodOverridden(Class<?> base, Object object, String name, Class<?>[] parameterTypes) {
        if (object == null) return false;
        try {
            Method baseMethod = null;
            if (parameterTypes != null) {
                baseMethod = base.getMethod(name, parameterTypes);
            } else {
                for (Method m : base.getMethods()) {
                    if (m.getName().equals(name)) {
                        baseMethod = m;
                        break;
                    }
                }
            }
            if (baseMethod == null) return false;
            Method actual = object.getClass().getMethod(name, baseMethod.getParameterTypes());
            return actual.getDeclaringClass() != baseMethod.getDeclaringClass();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
