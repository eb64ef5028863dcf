// Stand-in for the web engine's org.chromium.android_webview.AwSDKNetworkDelegateNotifier: holds the SDK's
// network delegate notifier.
package org.chromium.android_webview;

import com.uc.webkit.impl.NetworkDelegateNotifierImpl;

public final class AwSDKNetworkDelegateNotifier {
    private static NetworkDelegateNotifierImpl sNotifier;

    private AwSDKNetworkDelegateNotifier() {
    }

    public static void a(NetworkDelegateNotifierImpl notifier) {
        sNotifier = notifier;
    }
}
