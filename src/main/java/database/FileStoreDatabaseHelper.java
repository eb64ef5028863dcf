package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The file-category index behind FileStoreContentProvider: one table per category, one row per
 * file, the path unique so that indexing a file again replaces its row.
 */
public class FileStoreDatabaseHelper extends SQLiteOpenHelper {
    public static final String[] TABLES = {"fs_audio", "fs_video", "fs_image", "fs_app", "fs_archive",
            "fs_document", "fs_webpage", "fs_file"};

    public FileStoreDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " path TEXT NOT NULL UNIQUE, name TEXT, size INTEGER, modified INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
