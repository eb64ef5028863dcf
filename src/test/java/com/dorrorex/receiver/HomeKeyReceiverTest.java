package com.dorrorex.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyReceiverTest {
    private final AtomicInteger calls = new AtomicInteger();
    private final HomeKeyReceiver.HomeKeyListener listener = calls::incrementAndGet;

    @After
    public void tearDown() {
        HomeKeyReceiver.listeners.remove(listener);
    }

    @Test
    public void recentAppsKeyReachesListenersOtherActionsDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        HomeKeyReceiver.listeners.add(listener);
        HomeKeyReceiver receiver = new HomeKeyReceiver();
        receiver.onReceive(context, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF).putExtra("reason", "recentapps"));
        assertEquals(1, calls.get());
    }
}
