package com.zalvilor.android.browser.reflection;

import java.lang.reflect.Method;

public class ReflectHelper {

    /**
     * Calls a static method by class and method name; returns null when the class or method is
     * missing or the call throws.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] paramTypes,
                                            Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
