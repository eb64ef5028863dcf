package com.dorrorex.u4_ui.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.dorrorex.SwofHost;
import com.dorrorex.u4_ui.home.ui.FileDetailsActivity;
import com.dorrorex.u4_ui.home.ui.search.SearchActivity;
import com.mini.browser.R;
import filelist.FileFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import selection.FileSelectionManager;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    @After
    public void tearDown() {
        FileSelectionManager.getInstance().clearSelection();
        SwofHost.close();
    }

    @Test
    public void browsesAFolderPicksAFileAndDeletesIt() throws Exception {
        SwofHost.open();
        File folder = new File(Environment.getExternalStorageDirectory(), "trip");
        new File(folder, "photos").mkdirs();
        File note = new File(folder, "note.txt");
        Files.write(note.toPath(), "pack the tent".getBytes());
        new File(folder, "photos/beach.jpg").createNewFile();

        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class, new Intent()
                .putExtra("extra_from_u4", true).putExtra("key_path", folder.getPath())).setup().get();
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 2);
        assertEquals(manager.getString(R.string.file_manager_title), manager.backBtn.getText().toString());
        assertEquals("photos", manager.fileFragment.fileAdapter.getItem(0).name);

        // a folder opens, and back goes up to the folder the screen was opened on
        manager.fileFragment.onFileClick(manager.fileFragment.fileAdapter.getItem(0));
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 1);
        assertEquals("beach.jpg", manager.fileFragment.fileAdapter.getItem(0).name);
        manager.onBackPressed();
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 2);
        assertFalse(manager.isFinishing());

        // a file picked shows the bottom bar; its delete asks, then deletes and lists again
        manager.fileFragment.onFileClick(manager.fileFragment.fileAdapter.getItem(1));
        SwofHost.waitFor(() -> manager.bottomView.getVisibility() == View.VISIBLE);
        assertEquals(1, manager.getSelectedCount());
        manager.bottomView.okButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 1);
        assertFalse(note.exists());
        assertEquals(0, FileSelectionManager.getInstance().selectedCount);
        assertEquals(0, manager.mode);

        // the search opens for the file manager's type,
        manager.searchBtn.performClick();
        Intent search = shadowOf(manager).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("key_file_type", -1));
        // and finds files in the storage's folders
        new File(Environment.getExternalStorageDirectory(), "Documents").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "Documents/report-2024.pdf").createNewFile();
        SearchActivity finder = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        finder.searchEditText.setText("report");
        SwofHost.waitFor(() -> finder.resultListView.getVisibility() == View.VISIBLE);
        assertEquals("report-2024.pdf", finder.resultAdapter.getItem(0).name);
    }

    @Test
    public void aNewPageTypeReplacesTheShownPage() throws Exception {
        SwofHost.open();
        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class, new Intent()
                .putExtra("extra_from_u4", true).putExtra("key_type", 4)).setup().get();
        manager.onNewIntent(new Intent().putExtra("extra_from_u4", true).putExtra("key_type", 3));
        SwofHost.waitFor(() -> manager.getSupportFragmentManager().getFragments().contains(manager.fileFragment));
        assertEquals(1, manager.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FileFragment).count());
    }

    @Test
    public void theDetailsScreensOpenFolderShowsTheFilesFolder() throws Exception {
        SwofHost.open();
        File folder = new File(Environment.getExternalStorageDirectory(), "books");
        folder.mkdirs();
        File book = new File(folder, "novel.epub");
        book.createNewFile();
        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent().putExtra("KEY_FILE_PAHT", book.getPath())).setup().get();
        details.findViewById(R.id.btn_file_open_folder).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class, open).setup().get();
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 1);
        assertEquals("novel.epub", manager.fileFragment.fileAdapter.getItem(0).name);
    }
}
