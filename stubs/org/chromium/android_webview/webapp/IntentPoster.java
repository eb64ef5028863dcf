// Stand-in for the web engine's legacy shortcut install: sends the INSTALL_SHORTCUT broadcast.
package org.chromium.android_webview.webapp;

import android.content.Intent;

import org.chromium.base.ContextUtils;

public final class IntentPoster implements Runnable {
    private final Intent mIntent;

    public IntentPoster(ShortcutBridge bridge, Intent intent) {
        mIntent = intent;
    }

    @Override
    public void run() {
        ContextUtils.getApplicationContext().sendBroadcast(mIntent);
    }
}
