package com.uc.module.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import com.dorrorex.SwofHost;
import com.dorrorex.u4_ui.filemanager.FileManagerActivity;
import h40.FileManagerEnvironment;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilemanagerModuleTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void theStorageManagerWindowIsTheFileManagerOnTheStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        FileManagerModule module = new FileManagerModule(new FileManagerEnvironment(app));
        assertEquals(1, module.getFileDataSource().getFiles(0, "/").size());

        boolean[] opened = new boolean[1];
        module.showSdcardManagerWindow(result -> opened[0] = result);
        assertTrue(opened[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), intent.getComponent().getClassName());
        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        SwofHost.waitFor(() -> manager.fileFragment.fileAdapter.getCount() == 1);
        assertEquals("Download", manager.fileFragment.fileAdapter.getItem(0).name);
    }
}
