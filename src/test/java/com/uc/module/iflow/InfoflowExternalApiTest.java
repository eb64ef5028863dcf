package com.uc.module.iflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Field;

import config.ConfigCenter;
import dispatch.EventDispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoflowExternalApiTest {
    static class Result extends EventDispatcher.Callback {
        volatile boolean done;

        @Override
        public void run() {
            done = true;
        }
    }

    private static void await(Result result) {
        long end = SystemClock.uptimeMillis() + 10000;
        while (!result.done && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shellFetchesCmsParamsAndUploadsStatsLogThroughTheModule() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"groups\":[{\"key\":\"other\",\"items\":[]},"
                + "{\"key\":\"share_apps\",\"items\":[{\"value\":[\"mail\",\"sms\"]}]}]}"));
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("config_server_master_url", server.url("/cms").toString())
                .putString("uc_param_str", "frve").commit();
        InfoflowExternalModule module = new InfoflowExternalModule();

        Result cms = new Result();
        assertTrue(module.fetchCmsParams("share_apps", cms));
        await(cms);
        assertEquals("/cms?keys=share_apps", server.takeRequest().getPath());
        assertEquals("[\"mail\",\"sms\"]", ((JSONArray) cms.result).toString());

        Result stats = new Result();
        assertTrue(module.statsLogData(server.url("/log/").toString(), "applist", stats));
        await(stats);
        assertEquals("/log/client_event?uc_param_str=frvedg&app=browser_iflow&ac_type=applist",
                server.takeRequest().getPath());
        assertEquals(true, stats.result);
        server.shutdown();
        config.set(null, null);
    }
}
