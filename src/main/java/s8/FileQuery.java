package s8;

import android.database.Cursor;
import android.net.Uri;

import bz.AppContext;

import c8.FileEntry;

import com.dorrorex.filemanager.filestore.FileStoreContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of one table of the file-category index, opening the index on first use.
 */
public final class FileQuery {
    public static List<FileEntry> list(Uri uri) {
        ArrayList<FileEntry> entries = new ArrayList<>();
        FileStoreContentProvider store = FileStoreContentProvider.INSTANCE;
        synchronized (store) {
            if (store.dbHelper == null && AppContext.context != null) {
                store.attachInfo(AppContext.context, null);
            }
        }
        Cursor cursor = store.query(uri, new String[]{"path", "name", "size", "modified"}, null, null, null);
        if (cursor == null) {
            return entries;
        }
        try {
            while (cursor.moveToNext()) {
                FileEntry entry = new FileEntry();
                entry.path = cursor.getString(0);
                entry.name = cursor.getString(1);
                entry.size = cursor.getLong(2);
                entry.modified = cursor.getLong(3);
                entry.sortKey = entry.size;
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
