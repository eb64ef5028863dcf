// Stand-in for the web engine's site notification builder (org.chromium.android_webview.notifications.e_2).
package org.chromium.android_webview.notifications;

import android.content.Context;

public class e_2 extends c_2 {
    public e_2(Context context) {
        super(context);
    }
}
