package com.zalvilor.android.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvilor.android.browser.bean.DownloadUrlEntity;
import com.zalvilor.android.browser.bean.HotUrlEntity;
import com.zalvilor.android.browser.bean.RecommendUrlEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The browser's own database: one table per stored entity class, and the browsing records
 * (history, bookmarks, typed searches).
 */
public class DatabaseManager {

    private static final String DATABASE_NAME = "browser.db";
    private static final int DATABASE_VERSION = 1;

    private static final Map<Class<?>, String> TABLES = new HashMap<>();

    static {
        TABLES.put(RecommendUrlEntity.class, "recommend_url");
        TABLES.put(HotUrlEntity.class, "hot_url");
        TABLES.put(DownloadUrlEntity.class, "download");
    }

    private static DatabaseManager instance;

    private final SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE recommend_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid INTEGER,"
                        + " url TEXT, image_url TEXT, language TEXT, display_name TEXT, weight INTEGER)");
                db.execSQL("CREATE TABLE hot_url (_id INTEGER PRIMARY KEY, uid TEXT, url TEXT,"
                        + " displayname TEXT, status INTEGER, weight INTEGER)");
                db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, status INTEGER, url TEXT,"
                        + " time TEXT, size INTEGER)");
                db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE,"
                        + " title TEXT, visits INTEGER, date INTEGER, touch_icon BLOB)");
                db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " url TEXT, touch_icon BLOB, created INTEGER)");
                db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " keyword TEXT UNIQUE, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(Browser.getContext());
        }
        return instance;
    }

    private static String table(Class<?> type) {
        String table = TABLES.get(type);
        if (table == null) {
            throw new IllegalArgumentException("no table for " + type.getName());
        }
        return table;
    }

    public long insert(RecommendUrlEntity entity) {
        ContentValues values = new ContentValues();
        values.put("sid", entity.getSid());
        values.put("url", entity.getUrl());
        values.put("image_url", entity.getImageUrl());
        values.put("language", entity.getLanguage());
        values.put("display_name", entity.getDisplayName());
        values.put("weight", entity.getWeight());
        return helper.getWritableDatabase().insert(table(RecommendUrlEntity.class), null, values);
    }

    public long insert(HotUrlEntity entity) {
        ContentValues values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("uid", entity.getuId());
        values.put("url", entity.getUrl());
        values.put("displayname", entity.getDisplayName());
        values.put("status", entity.getStatus());
        values.put("weight", entity.getWeight());
        return helper.getWritableDatabase().insert(table(HotUrlEntity.class), null, values);
    }

    /** Deletes the rows matching the where clause; returns how many went. */
    public int delete(Class<?> type, String whereClause, String[] whereArgs) {
        return helper.getWritableDatabase().delete(table(type), whereClause, whereArgs);
    }

    /** Deletes the rows whose column holds the value. */
    public int delete(Class<?> type, String column, String value) {
        return delete(type, column + "=?", new String[]{value});
    }

    /** Updates the rows whose column holds the value. */
    public int update(Class<?> type, ContentValues values, String column, String value) {
        return helper.getWritableDatabase().update(table(type), values, column + "=?", new String[]{value});
    }

    /** Updates the row with the given _id. */
    public int update(Class<?> type, ContentValues values, long id) {
        return update(type, values, "_id", String.valueOf(id));
    }

    /** Counts one more visit of the page, or enters it. */
    public void addHistory(String url, String title) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("date", System.currentTimeMillis());
        db.execSQL("UPDATE history SET visits = visits + 1 WHERE url = ?", new Object[]{url});
        if (db.update("history", values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            values.put("visits", 1);
            db.insert("history", null, values);
        }
    }

    /** Drops the visited pages and the typed searches. */
    public void clearHistory() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("history", null, null);
        db.delete("search_history", null, null);
    }

    /** Remembers a typed search as the newest one. */
    public void addSearchKeyword(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("date", System.currentTimeMillis());
        helper.getWritableDatabase().insertWithOnConflict("search_history", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** For the bookmarks provider, which works on this database's bookmarks table. */
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return helper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }
}
