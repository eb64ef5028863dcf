package com.dorrorex.u4_ui.function.clean.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import java.io.File;
import java.nio.file.Files;
import junk.JunkCleanManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scancache.ScanCache;
import t9.JunkTitles;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanHomeTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void showsTheJunkThatTheSearchesFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        ScanCache.ScanCacheHolder.instance.cachedEntries.clear();
        JunkCleanManager.JunkManagerHolder.instance.scanResults.clear();
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "crash.log").toPath(), "trace".getBytes());
        Files.write(new File(root, "upload.tmp").toPath(), "partial".getBytes());
        Files.write(new File(root, "notes.txt").toPath(), "keep me".getBytes());
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        CleanMasterActivity home = Robolectric.buildActivity(CleanMasterActivity.class).setup().get();
        ListView cards = home.findViewById(R.id.content_list);
        SwofHost.waitFor(() -> home.adapter.itemsByType.containsKey(1));
        JunkTitles junk = home.adapter.itemsByType.get(1);
        assertEquals(2, junk.group.files.size());
        assertEquals(app.getString(R.string.swof_junk_card_found, 2, "12 B"), junk.desc);

        int position = home.adapter.items.indexOf(junk) + cards.getHeaderViewsCount();
        cards.getAdapter().getView(position, null, cards).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(JunkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("junk_type", -1));
        assertEquals(1, detail.getIntExtra("card_type", -1));
    }
}
