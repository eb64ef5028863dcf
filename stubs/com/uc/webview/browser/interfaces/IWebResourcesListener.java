// Stand-in for the web SDK's com.uc.webview.browser.interfaces.IWebResourcesListener: told when the core's
// UI resources are (re)loaded.
package com.uc.webview.browser.interfaces;

public interface IWebResourcesListener {
    void onResourcesReady(IWebResources resources);
}
