package y8;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bz.AppContext;

/**
 * Checksums of files already read, valid while path, size and modification time are unchanged.
 */
public class JunkMd5Cache {
    public final SQLiteOpenHelper dbHelper;

    public JunkMd5Cache(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "junk_md5", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE junk_md5 (path TEXT PRIMARY KEY, size INTEGER, last_modify INTEGER, md5 TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static final class Holder {
        public static final JunkMd5Cache INSTANCE = new JunkMd5Cache(AppContext.context);
    }
}
