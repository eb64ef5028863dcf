package com.zalvilor.android.browser.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalvilor.android.browser.DatabaseManager;

/**
 * The bookmarks, at BrowserContract.Bookmarks.CONTENT_URI (all) and that address plus an id (one).
 */
public class BrowserProvider extends ContentProvider {

    private static final String TABLE = "bookmarks";
    private static final int BOOKMARKS = 1;
    private static final int BOOKMARK_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BrowserContract.AUTHORITY, "bookmarks", BOOKMARKS);
        MATCHER.addURI(BrowserContract.AUTHORITY, "bookmarks/#", BOOKMARK_ID);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase database() {
        return DatabaseManager.getInstance().getWritableDatabase();
    }

    /** The selection, narrowed to the id when the address names one. */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case BOOKMARKS:
                return selection;
            case BOOKMARK_ID:
                String byId = BrowserContract.Bookmarks._ID + "=" + ContentUris.parseId(uri);
                return selection == null ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown address " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database().query(TABLE, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        long id = database().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(BrowserContract.Bookmarks.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database().delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database().update(TABLE, values, where(uri, selection), selectionArgs);
    }
}
