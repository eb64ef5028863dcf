package com.dorrorex.u4_ui.function.clean.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.dorrorex.SwofHost;
import com.dorrorex.bean.FileBean;
import com.mini.browser.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import junk.JunkSelectionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CleanResultTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void removesTheChosenJunkAndCountsIt() throws Exception {
        SwofHost.open();
        List<File> files = new ArrayList<>();
        ArrayList<FileBean> chosen = new ArrayList<>();
        for (String name : new String[]{"a.tmp", "b.log"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(file.toPath(), "0123456789".getBytes());
            FileBean bean = new FileBean();
            bean.filePath = file.getPath();
            bean.name = name;
            bean.size = 10;
            bean.selected = true;
            files.add(file);
            chosen.add(bean);
        }
        JunkSelectionManager.setSelected(chosen);
        long before = Prefs.get("keyJunkCleanSize");

        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class).setup().get();
        assertEquals("20 B", ((TextView) result.findViewById(R.id.size_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the cleaning starts after a second
        SwofHost.waitFor(() -> JunkSelectionManager.cleanDone.get());

        assertFalse(files.get(0).exists() || files.get(1).exists());
        assertEquals(360f, result.ringProgress.sweepAngle, 0.01f);
        assertEquals("Cleaned", result.cleanStateText.getText().toString());
        assertEquals(before + 20, Prefs.get("keyJunkCleanSize"));
    }
}
