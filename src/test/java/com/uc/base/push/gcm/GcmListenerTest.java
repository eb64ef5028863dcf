package com.uc.base.push.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import config.ServiceConfig;
import java.util.ArrayList;
import java.util.List;
import messaging.Message;
import messaging.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import source.MessageSource;

@RunWith(RobolectricTestRunner.class)
public class GcmListenerTest {
    public static final class Recorder extends MessageHandler {
        public final List<Message> got = new ArrayList<>();

        public Recorder() {
            super(new ServiceConfig(MessageSource.Holder.INSTANCE), 0);
        }

        @Override
        public void handleMessage(Message message) {
            got.add(message);
        }
    }

    static Intent awaitBroadcast(String action) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return sent;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void relaysAGcmMessageToThePushProcessAndTheApp() throws Exception {
        Recorder push = new Recorder();
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "12345").putExtra("body", "{\"msgId\":\"7\"}");
        Robolectric.buildService(UcGcmListenerService.class, gcm).create().startCommand(0, 1);

        Intent relayed = awaitBroadcast("com.uc.action.push.gcm.dispatch");
        assertEquals("message", relayed.getStringExtra("gcm_event"));
        assertEquals("12345", relayed.getStringExtra("from"));
        assertEquals("{\"msgId\":\"7\"}", relayed.getBundleExtra("message").getString("body"));
        Message message = push.got.get(0);
        assertEquals(301, message.getCode());
        assertEquals("gcm_on_message", message.getExtras().getString("buildin_key_action"));
        assertEquals("12345", message.getExtras().getString("gcm_message_from"));
        assertEquals("{\"msgId\":\"7\"}", ((Bundle) message.getExtras().getParcelable("gcm_message")).getString("body"));
        // the resident process's push module gets it as its service's start message
        Intent resident = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.uc.browser.multiprocess.resident.ResidentIpcService.class.getName(), resident.getComponent().getClassName());
        assertEquals("gcm_on_message", resident.getBundleExtra("startMessege").getBundle("data").getString("buildin_key_action"));
    }
}
