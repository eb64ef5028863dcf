package com.zalvilor.android.browser.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import com.zalvilor.android.browser.ZbState;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZbCrashLogTest {
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void reset() {
        ZbState.reset(CrashHandler.class, CrashWriter.class);
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void savesTheCrashThenHandsItToThePreviousHandler() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Throwable> chained = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

        IllegalStateException crash = new IllegalStateException("boom in test");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), chained);

        File dir = new File(Environment.getExternalStorageDirectory(), "/browser/crash/");
        File[] files = null;
        for (int i = 0; i < 100 && (files == null || files.length == 0 || files[0].length() == 0); i++) {
            Thread.sleep(20);
            files = dir.listFiles((d, name) -> name.endsWith(".crash"));
        }
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text, text.startsWith("App Version:1"));
        assertTrue(text, text.contains("IllegalStateException: boom in test"));
    }

    @Test
    public void crashFileExistsWhenThePreviousHandlerRuns() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "/browser/crash/");
        List<Integer> seen = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(dir.listFiles((d, name) -> name.endsWith(".crash")).length));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(List.of(1), seen);
    }
}
