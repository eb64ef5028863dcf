package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import msgbus.MessageDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import safemodecore.SafeModeManager;
import stats.StatEvent;
import stats.StatReporter;
import urlmsg.UrlMessage;

@RunWith(RobolectricTestRunner.class)
public class AppInitTest {
    @Test
    public void startupWiresStatisticsIntoTheUploadQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UCMobileApp);
        assertFalse(SafeModeManager.getInstance().isInSafeMode());
        StatReporter.report("nbusi", new StatEvent().put("ev_ac", "open"));
        String queued = new String(Files.readAllBytes(new File(app.getFilesDir(), "wa/upload.log").toPath()));
        assertTrue(queued, queued.contains("ev_ac=open") && queued.contains("app=browser"));
    }

    @Test
    public void webLinksFromTheAppContextOpenInsideTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        MessageDispatcher.getInstance().register(1100, msg -> opened.add(((UrlMessage) msg.obj).url) || true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/a")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(link);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("http://example.org/a"), opened);
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/b")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.android.browser.application_id", "org.other.app");
        app.startActivity(other);
        assertEquals("http://example.org/b", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
