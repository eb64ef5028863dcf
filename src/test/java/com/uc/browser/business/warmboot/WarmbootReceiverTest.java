package com.uc.browser.business.warmboot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.widget.ShellFlags;

import iw.EventCenter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ss.WarmBootEvent;

@RunWith(RobolectricTestRunner.class)
public class WarmbootReceiverTest {
    @Test
    public void firstWarmBootBroadcastStartsTheWarmBootOnce() {
        ShellFlags.mainFrameStarted = false;
        WarmbootReceiver.started = false;
        ArrayList<Object> events = new ArrayList<>();
        EventCenter.getInstance().register(events::add);
        events.clear();
        Application app = RuntimeEnvironment.getApplication();

        WarmbootReceiver.sendWarmBootBroadcast(app, "push");
        shadowOf(Looper.getMainLooper()).idle();
        WarmbootReceiver.sendWarmBootBroadcast(app, "alarm");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("push", ((WarmBootEvent) events.get(0)).type);
        assertEquals("alarm", WarmbootReceiver.lastWarmBootType);
    }
}
