package com.zalvilor.android.browser.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZbClipboardWatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void flagsOnlyTextCopiedWhileInBackground() {
        ZbState.reset();
        Intent intent = new Intent(app, CBWatcherService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildService(CBWatcherService.class, intent).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        inForeground(true);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "copied inside the browser"));
        assertFalse(SharedPreferencesUtils.getBoolean3("clipboard_changed", false));

        inForeground(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "copied elsewhere"));
        assertTrue(SharedPreferencesUtils.getBoolean3("clipboard_changed", false));
    }
}
