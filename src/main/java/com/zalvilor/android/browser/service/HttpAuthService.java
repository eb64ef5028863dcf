/*
 * Serves a bound IHttpAuthService binder that lets callers look up a stored username and password
 * for a host. Each call opens the http_auth.db file at a fixed app-data path, but only if it
 * already exists. It then reads the first matching row from the httpauth table and drops the
 * database reference. The context is set in onBind, so a call made before any bind returns null.
 */
package com.zalvilor.android.browser.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.httpauth.IHttpAuthService;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.File;

public class HttpAuthService extends Service {
    static final private String KEY_HOST = "host";
    static final private String KEY_USERNAME = "username";
    static final private String KEY_PASSWORD = "password";
    static final private String TAG = "HttpAuthService";
    static final private String TABLE_HTTPAUTH = "httpauth";

    private SQLiteDatabase database = null;
    private Context context;

    /**
     * The realm argument is not used, and lookups match on host alone.
     */
    IHttpAuthService.Stub authBinder = new IHttpAuthService.Stub() {
        @Override
        public String[] getHttpAuthUsernamePassword(String host, String realm)
                throws RemoteException {

            String[] result = null;
            if (context != null) {
                initDatabase(context);
                result = queryHttpAuth(host);
                // Clearing the field means the next call opens the file afresh instead of reusing
                // a reference.
                database = null;
            }
            return result;
        }
    };

    private void initDatabase(final Context c) {
        try {
            File f = new File("/data/data/com.zalvilor.android.browser/databases/http_auth.db");
            if (f.exists()) {
                database = SQLiteDatabase.openOrCreateDatabase(f, null);
                Logger.info(TAG, "browser initDatabase");
            }
        } catch (SQLiteException e) {
            Logger.e(TAG, "Can't open or create http_auth.db", e);
        }
    }

    private String[] queryHttpAuth(String mHost) {
        // Returns null when the file was missing or failed to open, and for a null or empty host.
        if (null == database || TextUtils.isEmpty(mHost)) return null;

        String[] ret = null;
        String[] mQuery = new String[] {
                KEY_USERNAME, KEY_PASSWORD
        };

        Cursor cursor = null;
        try {
            // The host is bound through the ? placeholder rather than joined into the SQL text, so
            // any characters in it are matched literally.
            String selection = "(" + KEY_HOST + " == ?)";
            cursor = database.query(TABLE_HTTPAUTH, mQuery, selection, new String[] { mHost },
                    null, null, null);
            // Only the first row is read, so a host with several rows yields whichever row the
            // query returns first, and no row yields null.
            if (cursor != null && cursor.moveToFirst()) {
                String username = cursor.getString(cursor.getColumnIndex(KEY_USERNAME));
                String password = cursor.getString(cursor.getColumnIndex(KEY_PASSWORD));
                ret = new String[] { username, password };
            }
        } catch (IllegalStateException ex) {
            Logger.e(TAG, "getHttpAuthUsernamePassword", ex);
        } finally {
            if (cursor != null) cursor.close();
        }

        return ret;
    }

    @Override
    public IBinder onBind(Intent intent) {
        context = this;
        return authBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind instead of onBind when clients bind again.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
