package com.uc.ark.sdk.components.card.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.uc.ark.base.setting.ArkSettingFlags;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import config.ConfigCenter;
import dispatch.EventDispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsHtmlDownloadTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The config center keeps the context of the first test's application: bind it to this one. */
    private static void resetConfigCenter() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @Before
    public void runDispatcherTasksOnMainLooper() throws Exception {
        resetConfigCenter();
        EventDispatcher.register(0, new Handler(Looper.getMainLooper()));
        EventDispatcher.register(1, new Handler(Looper.getMainLooper()));
    }

    @After
    public void restoreDispatcherThreads() throws Exception {
        resetConfigCenter();
        EventDispatcher.register(0, (Handler) null);
        EventDispatcher.register(1, (Handler) null);
    }

    @Test
    public void documentIsSavedWithoutNewlinesAndRefetchedConditionally() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("ETag", "v1")
                .setBody("{\"data\":[{\"html\":\"<html>\\n<b>news</b>\\n</html>\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(304));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("native_document_server_url", server.url("/doc").toString()).commit();

        IflowNativeDocumentManager manager = new IflowNativeDocumentManager();
        idle();
        manager.fetchDocument();
        idle();
        File file = new File(context.getFilesDir(), "files/news.html");
        assertEquals("<html><b>news</b></html>", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("v1", ArkSettingFlags.getString("18B8AD6F9073DE28CC497DFD497D21AE"));
        assertNull(server.takeRequest().getHeader("If-None-Match"));

        manager.fetchDocument();
        idle();
        RecordedRequest second = server.takeRequest();
        assertEquals("v1", second.getHeader("If-None-Match"));
        assertEquals("<html><b>news</b></html>", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        server.shutdown();
    }

    @Test
    public void answerWithoutDataSavesNoDocument() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("native_document_server_url", server.url("/doc").toString()).commit();

        IflowNativeDocumentManager manager = new IflowNativeDocumentManager();
        idle();
        manager.fetchDocument();
        idle();
        assertFalse(new File(context.getFilesDir(), "files/news.html").exists());
        server.shutdown();
    }
}
