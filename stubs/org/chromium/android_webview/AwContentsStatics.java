// Stand-in for the web engine's org.chromium.android_webview.AwContentsStatics: engine-wide calls by
// number. There is no engine here, so no service worker takes a push (2 answers false) and other calls
// answer null.
package org.chromium.android_webview;

import android.webkit.ValueCallback;

public final class AwContentsStatics {
    private AwContentsStatics() {
    }

    public static Object a(int what, Object arg, ValueCallback<Object> callback) {
        if (what == 2 && callback != null) {
            callback.onReceiveValue(Boolean.FALSE);
        }
        return null;
    }
}
