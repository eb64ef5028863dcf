package com.uc.base.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArkFileProviderTest {
    @Test
    public void sharesAnAppFileByContentUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "news.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("article".getBytes("UTF-8"));
        }
        Uri uri = FileProvider.getUriForFile(context, "com.mini.browser.ark.fileprovider", file);
        assertEquals("content://com.mini.browser.ark.fileprovider/files/news.txt", uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals("article", new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
