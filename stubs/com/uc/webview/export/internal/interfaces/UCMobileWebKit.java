// Stand-in for the web SDK's com.uc.webview.export.internal.interfaces.UCMobileWebKit.
package com.uc.webview.export.internal.interfaces;

public interface UCMobileWebKit {
    interface ReceiveDispatchResponseListener {
    }
}
