package com.uc.base.push.gcm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GcmTokenRefreshTest {
    @Test
    public void relaysATokenRefresh() throws Exception {
        GcmListenerTest.Recorder push = new GcmListenerTest.Recorder();
        Robolectric.buildService(UcInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);

        Intent relayed = GcmListenerTest.awaitBroadcast("com.uc.action.push.gcm.dispatch");
        assertEquals("refresh_token", relayed.getStringExtra("gcm_event"));
        assertEquals(300, push.got.get(0).getCode());
    }
}
