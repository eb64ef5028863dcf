package com.ralsadex.tlog.utils;

import java.lang.reflect.Method;

public class InvokeUtil {

    /**
     * Calls a public method of the target by name, picking the first method of that name that
     * takes as many arguments as given. Failures reach the caller.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }
}
