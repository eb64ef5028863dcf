package com.uc.channelsdk.base.util;

public class StringUtils {

    /**
     * Null and "" are empty; a blank string is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
