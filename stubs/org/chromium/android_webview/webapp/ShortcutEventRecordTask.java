// Stand-in for the web engine's visit recorder: stores the page's visit record (count of visits).
package org.chromium.android_webview.webapp;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class ShortcutEventRecordTask extends AsyncTask<Void, Void, Void> {
    private final String mUrl;

    public ShortcutEventRecordTask(String host, String url) {
        mUrl = url;
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONObject record = AwShortcutInfoStorage.getCountRecord(mUrl);
        if (record != null) {
            AwShortcutInfoStorage.getPreferences().edit().putString(mUrl, record.toString()).apply();
        }
        return null;
    }
}
