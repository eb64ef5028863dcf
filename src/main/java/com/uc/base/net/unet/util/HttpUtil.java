package com.uc.base.net.unet.util;

import java.util.Map;

import core.UnetResponse;

import impl.UnetResponseData;

/**
 * Reads a response's status line and headers.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /** The protocol of the status line ("HTTP/1.1" of "HTTP/1.1 200 OK"), or null without one. */
    public static String getProtocolVersion(UnetResponse response) {
        String statusLine = ((UnetResponseData) response).statusLine;
        if (statusLine == null || !statusLine.startsWith("HTTP/")) {
            return null;
        }
        int space = statusLine.indexOf(' ');
        return space < 0 ? statusLine : statusLine.substring(0, space);
    }

    /** The first header of that name, any case, or null. */
    public static String getHeaderFromResponse(UnetResponse response, String name) {
        for (Map.Entry<String, String> header : ((UnetResponseData) response).headers.entries) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }
}
