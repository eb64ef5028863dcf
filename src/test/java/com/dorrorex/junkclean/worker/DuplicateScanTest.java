package com.dorrorex.junkclean.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import a9.StorageEvent;
import cleanevents.CleanRefreshListener;
import cleanevents.ListenerRegistry;
import com.dorrorex.SwofHost;
import com.dorrorex.bean.FileBean;
import com.dorrorex.filemanager.filestore.FileStoreContentProvider;
import d9.SearchResultCache;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import junk.JunkCleanManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import scancache.ScanCache;
import z8.JunkFileGroup;

@RunWith(RobolectricTestRunner.class)
public class DuplicateScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File file(String name, String content, long modified) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes());
        file.setLastModified(modified);
        ContentValues row = new ContentValues();
        row.put("path", file.getPath());
        row.put("name", name);
        row.put("size", file.length());
        row.put("modified", modified);
        FileStoreContentProvider.INSTANCE.insert(Uri.parse("content://filestore/image"), row);
        return file;
    }

    /** The app's file index, opened on this test's app. */
    private void openStore() {
        bz.AppContext.context = app;
        FileStoreContentProvider store = FileStoreContentProvider.INSTANCE;
        ReflectionHelpers.setField(ContentProvider.class, store, "mContext", null);
        store.attachInfo(app, null);
    }

    private void scan() throws Exception {
        Intent intent = new Intent("action_search_duplicate_file").setClass(app, DuplicateScanService.class);
        DuplicateScanService service = Robolectric.buildService(DuplicateScanService.class, intent)
                .create().startCommand(0, 1).get();
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupsTheIndexedFilesWithEqualContent() throws Exception {
        openStore();
        File copy = file("copy.jpg", "same picture", 2000000000000L);
        File original = file("original.jpg", "same picture", 1000000000000L);
        file("other.jpg", "another picture", 1500000000000L);
        List<String> refreshed = new ArrayList<>();
        CleanRefreshListener screen = () -> refreshed.add("refresh");
        ListenerRegistry.listeners.add(screen);

        scan(); // no storage permission yet: nothing is searched
        assertNull(SearchResultCache.Holder.INSTANCE.cache.get(2));

        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        scan();
        ListenerRegistry.listeners.remove(screen);
        JunkFileGroup group = SearchResultCache.Holder.INSTANCE.cache.get(2).get();
        List<String> found = new ArrayList<>();
        for (FileBean bean : group.files) found.add(bean.filePath + " " + bean.groupPosition);
        assertEquals(List.of(original.getPath() + " -1", copy.getPath() + " 1"), found);
        assertEquals(2 * original.length(), group.totalSize);
        assertEquals(List.of("refresh"), refreshed);
    }

    @Test
    public void theCleanerTakesTheDuplicatesOnlyWhenTheSearchEnded() throws Exception {
        openStore();
        File copy = file("copy.jpg", "same picture", 2000000000000L);
        file("original.jpg", "same picture", 1000000000000L);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        JunkCleanManager cleaner = JunkCleanManager.JunkManagerHolder.instance;
        cleaner.scanResults.remove(2);
        ScanCache.ScanCacheHolder.instance.cachedEntries.add(copy); // the storage was walked already

        cleaner.scan(2);
        SwofHost.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        new StorageEvent(0).run(); // a screen refreshes while the search runs
        assertNull(cleaner.scanResults.get(2));

        scan();
        assertEquals(2, cleaner.scanResults.get(2).files.size());
        SearchResultCache.Holder.INSTANCE.cache.remove(2); // the other case starts with no result
    }
}
