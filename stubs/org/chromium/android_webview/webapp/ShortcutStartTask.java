// Stand-in for the web engine's install recorder: once the banner closes on an installed web app, its
// install record is stored.
package org.chromium.android_webview.webapp;

import android.os.AsyncTask;

public final class ShortcutStartTask extends AsyncTask<Void, Void, Void> {
    private final String mKey;

    public ShortcutStartTask(String key) {
        mKey = key;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AwShortcutInfoStorage.recordInstall(mKey, mKey);
        return null;
    }
}
