package com.ralsadex.mibc.common.library.ei;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * content://<package>.EIProvider/account: one value per key, read by this app and its sibling
 * apps. query takes the key as its first selection argument; insert replaces the key's value.
 */
public class EIProvider extends ContentProvider {

    private AccountDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new AccountDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }
        return dbHelper.getReadableDatabase().query("account", new String[]{"key", "value"}, "key=?",
                new String[]{selectionArgs[0]}, null, null, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("account", "key=?", new String[]{values.getAsString("key")});
        db.insert("account", null, values);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
