/*
 * Opens a version-1 SQLite database file holding one table, account, of text key/value rows; the
 * table is created only when the file is first created.
 */
package com.ralsadex.mibc.common.library.ei;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper {


    public AccountDbHelper(Context context) {
        super(context, "ei_acount.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table account (key text, value text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
