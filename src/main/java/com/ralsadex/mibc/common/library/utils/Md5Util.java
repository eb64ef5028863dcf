/*
 * Hashes strings as UTF-8 with MD5 into lowercase hex, creating a fresh MessageDigest on each
 * call.
 */
package com.ralsadex.mibc.common.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static MessageDigest defaultMd5() {
        return getDigest("MD5");
    }

    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * A null input stays null. If the encoding is unsupported, it falls back to the platform
     * default bytes.
     */
    private static byte[] encodeString(String data, String encoding) {
        byte[] tmp = null;

        try {
            tmp = data == null ? null : data.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            tmp = data.getBytes();
        }

        return tmp;
    }


    public static byte[] digest2(byte[] data) {
        return defaultMd5().digest(data);
    }


    /**
     * b & 255 removes the sign, so byte -1 gives "ff". Single-digit results are zero-padded, so
     * 0x05 gives "05" and the output is always two characters per byte.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                stringBuilder.append("0").append(hex);
            } else {
                stringBuilder.append(hex);
            }
        }

        return stringBuilder.toString();
    }

    public static byte[] md5Bytes(String data) {
        return digest2(getUtf8Bytes(data));
    }

    /**
     * For a 16-byte MD5 the result is 32 lowercase hex characters.
     */
    public static String md5Hex(String data) {
        return toHex(md5Bytes(data));
    }


    private static byte[] getUtf8Bytes(String data) {
        return encodeString(data, "utf-8");
    }


}
