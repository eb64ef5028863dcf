package com.zalvilor.android.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class ZbPathPickerTest {
    private static android.view.View row(RecyclerView list, int index) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        return list.getChildAt(index);
    }

    @Test
    public void pickedFolderIsReturnedAndSaved() {
        ZbState.reset(BrowserSettings.class);
        Context app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Music").mkdirs();
        ShadowStatFs.registerStats(root, 1000, 400, 400);
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", root, "Internal", UserHandle.getUserHandleForUid(0), "mounted").build());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(app, BrowserFilePickerActivity.class)
                .putExtra(BrowserFilePickerActivity.EXTRA_ID, 7)
                .putExtra(BrowserFilePickerActivity.EXTRA_KEY, "download_path")
                .putExtra(BrowserFilePickerActivity.EXTRA_TITLE, "Storage");
        BrowserFilePickerActivity picker = Robolectric.buildActivity(BrowserFilePickerActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        row(list, 0).performClick();   // the storage volume
        assertEquals("Music", ((android.widget.TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        row(list, 0).performClick();   // its Music folder
        picker.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_right).performClick();

        String chosen = root.getPath() + File.separator + "Music";
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(chosen, result.getStringExtra(BrowserFilePickerActivity.EXTRA_VALUES));
        assertEquals("download_path", result.getStringExtra(BrowserFilePickerActivity.EXTRA_KEY));
        assertEquals(7, result.getIntExtra(BrowserFilePickerActivity.EXTRA_ID, 0));
        assertEquals(chosen, BrowserSettings.getInstance().getDownloadPath());
    }
}
