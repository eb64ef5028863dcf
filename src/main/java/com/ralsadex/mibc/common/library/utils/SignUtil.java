/*
 * Signs values by appending "&" after each, then a fixed salt, and returning the MD5 hex;
 * ("a","b") hashes "a&b&" plus salt.
 */
package com.ralsadex.mibc.common.library.utils;

public class SignUtil {
    private static String SALT = "<SIGN_SALT>";

    public static String sign(String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String param : params) {
            stringBuilder.append(param).append("&");
        }
        stringBuilder.append(SALT);

        return HexMd5.hashString(stringBuilder.toString(), "UTF-8");
    }
}
