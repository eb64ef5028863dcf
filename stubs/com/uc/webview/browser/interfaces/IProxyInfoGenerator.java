// Stand-in for the web SDK's com.uc.webview.browser.interfaces.IProxyInfoGenerator (the shell hands one in; the core keeps it).
package com.uc.webview.browser.interfaces;

public interface IProxyInfoGenerator {
}
