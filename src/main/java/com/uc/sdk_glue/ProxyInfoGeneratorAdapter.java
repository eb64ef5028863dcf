package com.uc.sdk_glue;

import com.uc.webview.browser.interfaces.IProxyInfoGenerator;

/**
 * Wraps the shell's proxy info generator for the core's proxy settings.
 */
public final class ProxyInfoGeneratorAdapter {
    public final IProxyInfoGenerator generator;

    public ProxyInfoGeneratorAdapter(IProxyInfoGenerator generator) {
        this.generator = generator;
    }
}
