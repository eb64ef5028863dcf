package com.uc.base.net.unet;

/**
 * The proxy one request goes through, as "host:port".
 */
public class ProxyInfo {
    public String proxyAddress;
}
