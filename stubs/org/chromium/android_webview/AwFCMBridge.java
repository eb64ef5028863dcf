// Stand-in for the web engine's org.chromium.android_webview.AwFCMBridge: holds the SDK's FCM bridge.
package org.chromium.android_webview;

import com.uc.webkit.impl.FCMBridgeImpl;

public final class AwFCMBridge {
    private static FCMBridgeImpl sBridge;

    private AwFCMBridge() {
    }

    public static void a(FCMBridgeImpl bridge) {
        sBridge = bridge;
    }
}
