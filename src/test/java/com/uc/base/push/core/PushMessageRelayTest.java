package com.uc.base.push.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.uc.base.push.business.UpsBizReceiver;
import com.uc.base.push.gcm.GcmListenerTest;
import messaging.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import source.MessageSource;

@RunWith(RobolectricTestRunner.class)
public class PushMessageRelayTest {
    @Test
    public void bothRelaysDispatchTheCarriedMessageAndDropOthers() {
        Application app = RuntimeEnvironment.getApplication();
        GcmListenerTest.Recorder push = new GcmListenerTest.Recorder();
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Bundle carried = Message.create((short) 412, extras, MessageSource.Holder.INSTANCE).toBundle();

        app.sendBroadcast(new Intent(app, PushProxyReceiver.class).putExtra("buildin_key_pmessage", carried));
        app.sendBroadcast(new Intent(app, UpsBizReceiver.class).putExtra("buildin_key_pmessage", carried));
        app.sendBroadcast(new Intent(app, PushProxyReceiver.class).putExtra("buildin_key_pmessage", new Bundle()));
        app.sendBroadcast(new Intent(app, UpsBizReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, push.got.size());
        assertEquals(412, push.got.get(1).getCode());
        assertEquals(Message.GROUP_CONTROL, push.got.get(1).getGroup());
        assertEquals("v", push.got.get(1).getExtras().getString("k"));
    }
}
