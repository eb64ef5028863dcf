package com.dorrorex.u4_ui.function.clean.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import java.io.File;
import java.nio.file.Files;
import junk.JunkCleanManager;
import junk.JunkSelectionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import scancache.ScanCache;

@RunWith(RobolectricTestRunner.class)
public class JunkDetailTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void choosesJunkAndOpensTheCleaning() throws Exception {
        SwofHost.open();
        ScanCache.ScanCacheHolder.instance.cachedEntries.clear();
        JunkCleanManager.JunkManagerHolder.instance.scanResults.clear();
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "crash.log").toPath(), "trace".getBytes());
        Files.write(new File(root, "upload.tmp").toPath(), "partial".getBytes());
        Intent start = new Intent().putExtra("junk_type", 0).putExtra("card_type", 1);
        ActivityController<JunkDetailActivity> controller = Robolectric.buildActivity(JunkDetailActivity.class, start).setup();
        JunkDetailActivity detail = controller.get();
        SwofHost.waitFor(() -> detail.adapter.getCount() == 2);
        TextView delete = detail.findViewById(R.id.delete_btn);
        assertEquals(false, delete.isEnabled());

        detail.findViewById(R.id.select_all).performClick();
        assertEquals(2, JunkSelectionManager.getSelectedCount());
        assertEquals("Delete\uff0812 B)", delete.getText().toString());
        assertEquals("Clear all", ((TextView) detail.findViewById(R.id.select_all)).getText().toString());

        delete.performClick();
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("junk_type", -1));

        detail.onBackPressed(); // the first back gives up the choice
        assertTrue(JunkSelectionManager.selectedItems.isEmpty());
        controller.pause().stop().destroy();
        assertEquals(-1, JunkSelectionManager.currentType);
    }
}
