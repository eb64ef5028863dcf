package com.uc.browser.multiprocess.bgwork.push;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import h00.ServiceFactory;
import id0.ServiceConfig;

@RunWith(RobolectricTestRunner.class)
public class LocalPushBgTest {
    private static final String NAME = LocalPushService.class.getName();

    private static NotificationManager notifications() {
        return (NotificationManager) Hosts.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ServiceConfig configured(String refuseScope, String whiteList) {
        ServiceConfig host = ServiceFactory.create();
        host.dispatch(65536, (short) 103, NAME, bundle("buildin_key_ubi_common_param", "dn=1",
                "local_push_unlock_string", "Tap to read today's news"));
        host.dispatch(65536, (short) 401, NAME, bundle("uc_settings", bundle("local_push_switch", "1",
                "local_push_re_interval", "30", "local_push_refuse_scope", refuseScope,
                "local_push_white_list", whiteList)));
        return host;
    }

    @Test
    public void settingsSetTheAlarmThatShowsThePush() {
        configured("", "");
        assertNotNull(Hosts.alarm(701));
        Hosts.fire(701);
        Notification shown = shadowOf(notifications()).getNotification(1101);
        assertEquals("Tap to read today's news", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void refusedHourSetsNoAlarmAndAppSwitchNeedsTheWhiteList() {
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        configured(hour, "3,com.example.reader");
        assertNull(Hosts.alarm(701));

        Intent other = new Intent("com.uc.intent.action.app.change").putExtra("pre", "com.example.game");
        Hosts.app().sendBroadcast(other.setPackage(Hosts.app().getPackageName()));
        Hosts.idle();
        assertNull(shadowOf(notifications()).getNotification(1101));
        Intent listed = new Intent("com.uc.intent.action.app.change").putExtra("pre", "com.example.reader");
        Hosts.app().sendBroadcast(listed.setPackage(Hosts.app().getPackageName()));
        Hosts.idle();
        assertNotNull(shadowOf(notifications()).getNotification(1101));
    }
}
