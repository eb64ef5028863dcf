package com.uc.base.net.unet.quick;

import com.uc.base.net.unet.HttpRequest;

/**
 * Shortcuts that start a request builder for one URL.
 */
public class Http {

    public static HttpRequest.Builder get(String url) {
        return new HttpRequest.Builder(url, "GET", null);
    }

    public static HttpRequest.Builder post(String url, byte[] body) {
        return new HttpRequest.Builder(url, "POST", body);
    }
}
