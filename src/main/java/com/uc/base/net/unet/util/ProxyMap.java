package com.uc.base.net.unet.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The proxy ("host:port") each request URL is to go through, as its client set it.
 */
public final class ProxyMap {
    private static final ConcurrentHashMap<String, String> sProxies = new ConcurrentHashMap<>();

    private ProxyMap() {
    }

    public static void addProxyInfo(String url, String proxyAddress) {
        sProxies.put(url, proxyAddress);
    }

    public static void removeProxyInfo(String url) {
        sProxies.remove(url);
    }

    /** Null when no proxy was set for the URL. */
    public static String getProxyInfo(String url) {
        return url == null ? null : sProxies.get(url);
    }
}
