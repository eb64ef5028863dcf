package com.dorrorex.u4_ui.home.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.dorrorex.SwofHost;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import selection.FileSelectionManager;

@RunWith(RobolectricTestRunner.class)
public class SwofFileSearchTest {
    @After
    public void tearDown() {
        FileSelectionManager.getInstance().clearSelection();
        SwofHost.close();
    }

    @Test
    public void findsFilesByNameAndPicksOne() throws Exception {
        SwofHost.open();
        File root = Environment.getExternalStorageDirectory();
        new File(root, "work/reports").mkdirs();
        new File(root, "work/reports/report-may.pdf").createNewFile();
        new File(root, "work/Report-june.txt").createNewFile();
        new File(root, "work/holiday.jpg").createNewFile();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra("extra_from_u4", true).putExtra("entry_source", 1).putExtra("key_file_type", 6)
                .putExtra("key_page", "22").putExtra("key_tab", "-1")).setup().get();
        search.searchEditText.setText("report");
        SwofHost.waitFor(() -> search.resultListView.getVisibility() == View.VISIBLE);
        // the folder and both files, whatever the case of their names
        assertEquals(3, search.resultAdapter.getCount());

        search.searchEditText.setText("nothing-like-this");
        SwofHost.waitFor(() -> search.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(0, search.resultAdapter.getCount());

        search.searchEditText.setText("holiday");
        SwofHost.waitFor(() -> search.resultAdapter.getCount() == 1);
        search.resultAdapter.getView(0, null, search.resultListView).performClick();
        assertEquals(1, FileSelectionManager.getInstance().selectedCount);
    }

    @Test
    public void anotherFileTypeGetsOneFooter() {
        SwofHost.open();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("key_file_type", 6)).setup();
        controller.newIntent(new Intent().putExtra("key_file_type", 2));
        assertEquals(1, controller.get().resultListView.getFooterViewsCount());
    }
}
