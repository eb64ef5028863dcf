package com.uc.browser.multiprocess.resident.business;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.uc.browser.multiprocess.Hosts;
import com.uc.browser.multiprocess.resident.ResidentIpcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ipc.IpcHost;
import logcenter.LogCenter;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.ShortcutSupportChecker;
import processhost.ProcessModelRegistry;
import pushstore.PushPrefs;
import stats.StatEvent;

@RunWith(RobolectricTestRunner.class)
public class GcmTokenResidentTest {
    private static void setParams(String uploadUrl) {
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 301, PushGCMService.class.getName(),
                bundle("buildin_key_action", "gcm_set_params", "buildin_key_ubi_dn", "user-7",
                        "buildin_key_push_upload_url", uploadUrl));
    }

    @Test
    public void registerAddressSendsTheKnownTokenOnce() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"\":\"true\"}"));
            server.start();
            PushPrefs.putValue(Hosts.app(), "token", "tok-1");

            setParams(server.url("/register").toString());
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertTrue(request.getBodySize() > 0);
            assertTrue(ShortcutSupportChecker.getBoolean(Hosts.app(), "", "gcm_is_token_sent", false));
        }
    }

    @Test
    public void refusedUploadLeavesTheTokenToBeSentAgain() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            PushPrefs.putValue(Hosts.app(), "token", "tok-2");

            setParams(server.url("/register").toString());
            assertEquals(1, server.getRequestCount());
            assertFalse(ShortcutSupportChecker.getBoolean(Hosts.app(), "", "gcm_is_token_sent", false));
            assertTrue("a retry is set", Hosts.alarm(1194393) != null);
        }
    }

    @Test
    public void firstIntervalAlarmComesBackAfterItFired() {
        PushPrefs.putValue(Hosts.app(), "token", "tok-3");
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 301, PushGCMService.class.getName(),
                bundle("buildin_key_action", "gcm_set_params", "gcm_first_int", "10"));
        assertTrue(Hosts.alarm(1194128) != null);

        Hosts.fire(1194128);
        long next = Hosts.alarm(1194128).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(next > 9 * 60 * 1000L && next <= 10 * 60 * 1000L);
    }

    @Test
    public void registrationWithoutPlayServicesSetsTheDailyRetryAndReportsNoToken() throws Exception {
        ArrayList<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(event -> {
            if (event.get("_isreg") != null) {
                seen.add(event);
            }
        });
        Intent bind = new Intent(Hosts.app(), ResidentIpcService.class);
        Message register = Message.obtain();
        register.setData(IpcHost.message(IpcHost.TYPE_CONTROL, (short) 2, PushGCMService.class.getName(), null));
        new Messenger(Robolectric.buildService(ResidentIpcService.class, bind).create().get().onBind(bind)).send(register);
        Hosts.idle();

        assertEquals("0", seen.get(0).get("_isreg"));
        assertTrue(Hosts.alarm(1194121) != null);
    }

    @Test
    public void bootCompletedWithoutPlayServicesSetsTheDailyRetry() {
        Robolectric.buildService(ResidentIpcService.class).create();
        Hosts.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Hosts.idle();

        assertTrue(Hosts.alarm(1194121) != null);
        assertNull(PushPrefs.getValue(Hosts.app(), "token"));
    }
}
