package com.uc.webkit;

import com.uc.sdk_glue.ProxyInfoGeneratorAdapter;

/**
 * The core's proxy settings: the shell's proxy info generator, or null for none.
 */
public final class ProxyConfig {
    public static volatile ProxyInfoGeneratorAdapter proxyInfoGenerator;

    private ProxyConfig() {
    }
}
