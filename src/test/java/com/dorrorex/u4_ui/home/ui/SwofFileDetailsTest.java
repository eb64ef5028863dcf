package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwofFileDetailsTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    private static String text(FileDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAFilesPropertiesAndCopiesItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        File folder = new File(app.getFilesDir(), "notes");
        folder.mkdirs();
        File file = new File(folder, "plan.txt");
        Files.write(file.toPath(), new byte[1536]);
        new File(folder, "other.txt").createNewFile();

        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent().putExtra("KEY_FILE_PAHT", file.getPath())).setup().get();
        assertEquals("plan.txt", text(details, R.id.tv_file_name));
        assertEquals(folder.getPath(), text(details, R.id.tv_file_folder));
        assertEquals(util.SizeFormatter.formatSize(1536), text(details, R.id.tv_file_size_or_number));
        details.findViewById(R.id.btn_file_name_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plan.txt", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        FileDetailsActivity folderDetails = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent().putExtra("KEY_FILE_PAHT", folder.getPath())).setup().get();
        assertEquals("2", text(folderDetails, R.id.tv_file_size_or_number));
        assertEquals(app.getString(R.string.swof_filemanager_msg_filecount), text(folderDetails, R.id.file_size_or_number));
        assertEquals(View.GONE, folderDetails.findViewById(R.id.btn_file_open_folder).getVisibility());
    }
}
