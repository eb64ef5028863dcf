package com.dorrorex.u4_ui.filemanager.folderchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.dorrorex.SwofHost;
import java.io.File;
import o9.ServiceHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    private FolderChoiceActivity open(File root) throws Exception {
        FolderChoiceActivity picker = Robolectric.buildActivity(FolderChoiceActivity.class, new Intent()
                .putExtra("extra_from_u4", true).putExtra("key_type", 16).putExtra("key_path", root.getPath()))
                .setup().get();
        SwofHost.waitFor(() -> picker.fileFragment.fileAdapter.getCount() == 1);
        return picker;
    }

    @Test
    public void picksTheFolderItShowsAndCancelChoosesNone() throws Exception {
        SwofHost.open();
        File root = new File(Environment.getExternalStorageDirectory(), "downloads");
        new File(root, "music").mkdirs();
        new File(root, "song.mp3").createNewFile();

        FolderChoiceActivity picker = open(root);
        assertEquals("music", picker.fileFragment.fileAdapter.getItem(0).name);
        assertEquals(View.VISIBLE, picker.bottomView.getVisibility());
        assertEquals(View.VISIBLE, picker.bottomView.cancelButton.getVisibility());
        assertEquals(View.GONE, picker.bottomView.secondaryButton.getVisibility());
        picker.fileFragment.onFileClick(picker.fileFragment.fileAdapter.getItem(0));
        SwofHost.waitFor(() -> picker.fileFragment.getPath().endsWith("music"));
        picker.bottomView.okButton.performClick();
        assertEquals(new File(root, "music").getPath(), ServiceHolder.getInstance().context.path);
        assertTrue(picker.isFinishing());

        FolderChoiceActivity again = open(root);
        again.bottomView.cancelButton.performClick();
        assertEquals("", ServiceHolder.getInstance().context.path);
        assertTrue(again.isFinishing());
    }
}
