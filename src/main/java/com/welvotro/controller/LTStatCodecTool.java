package com.welvotro.controller;

import android.util.Base64;

/**
 * Turns a record into one line of a disk cache file and back, so records holding line breaks
 * survive the file.
 */
public class LTStatCodecTool {
    public String encode(byte[] record) {
        return Base64.encodeToString(record, Base64.NO_WRAP);
    }

    /** Null for a line that is not a stored record. */
    public byte[] decode(String line) {
        try {
            return Base64.decode(line, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
