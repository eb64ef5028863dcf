package com.uc.browser.multiprocess.main;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.uc.browser.multiprocess.Hosts;
import com.uc.browser.multiprocess.bgwork.push.LocalPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ipc.IpcHost;
import pushstore.PushPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainProcessHostTest {
    @Test
    public void messageSentToTheBinderReachesLocalPush() throws RemoteException {
        MainIpcService service = Robolectric.buildService(MainIpcService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));

        Message message = Message.obtain();
        message.setData(IpcHost.message(65536, (short) 401, LocalPushService.class.getName(),
                bundle("uc_settings", bundle("push_fatigue_limit", "3"))));
        new Messenger(service.onBind(new Intent())).send(message);
        Hosts.idle();
        assertEquals("3", PushPrefs.getString(Hosts.app(), "msg_limit"));
    }
}
