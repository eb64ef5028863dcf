package com.dorrorex.filemanager.filestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileStoreProviderTest {
    private static final Uri VIDEO = Uri.parse("content://filestore/video");

    private static ContentValues row(String path, long size) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("size", size);
        return values;
    }

    @Test
    public void keepsOneRowPerPathInTheCategoryTable() {
        FileStoreContentProvider store = FileStoreContentProvider.INSTANCE;
        // the singleton outlives a test: start it afresh, as in a new process
        ReflectionHelpers.setField(ContentProvider.class, store, "mContext", null);
        store.dbHelper = null;
        assertNull(store.query(VIDEO, null, null, null, null));

        store.attachInfo(RuntimeEnvironment.getApplication(), null);
        store.insert(VIDEO, row("/sdcard/a.mp4", 10));
        store.insert(VIDEO, row("/sdcard/a.mp4", 20));
        store.insert(VIDEO, row("/sdcard/b.mp4", 5));
        assertEquals(1, store.update(VIDEO, row("/sdcard/b.mp4", 7), "path = ?", new String[]{"/sdcard/b.mp4"}));
        try (Cursor cursor = store.query(VIDEO, new String[]{"path", "size"}, null, null, "path")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(20, cursor.getLong(1));
            cursor.moveToNext();
            assertEquals(7, cursor.getLong(1));
        }
        assertEquals(1, store.delete(VIDEO, "path = ?", new String[]{"/sdcard/a.mp4"}));
        assertThrows(IllegalArgumentException.class,
                () -> store.query(Uri.parse("content://filestore/other"), null, null, null, null));
    }

    @Test
    public void batchWithAClashingUpdateRollsBackItsInsert() {
        FileStoreContentProvider store = FileStoreContentProvider.INSTANCE;
        ReflectionHelpers.setField(ContentProvider.class, store, "mContext", null);
        store.dbHelper = null;
        store.attachInfo(RuntimeEnvironment.getApplication(), null);
        store.insert(VIDEO, row("/sdcard/a.mp4", 10));

        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(VIDEO).withValues(row("/sdcard/b.mp4", 5)).build());
        // renaming a.mp4 to b.mp4 breaks the unique path
        batch.add(ContentProviderOperation.newUpdate(VIDEO).withValue("path", "/sdcard/b.mp4")
                .withSelection("path = ?", new String[]{"/sdcard/a.mp4"}).build());
        assertThrows(OperationApplicationException.class, () -> store.applyBatch(batch));
        try (Cursor cursor = store.query(VIDEO, new String[]{"path"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("/sdcard/a.mp4", cursor.getString(0));
        }
    }
}
