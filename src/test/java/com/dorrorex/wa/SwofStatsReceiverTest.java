package com.dorrorex.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import ho.StatAction;
import ho.StatPayload;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SwofStatsReceiverTest {
    private void broadcastAndWait(Application app, StatAction stats) throws Exception {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // flush writes on the stat thread
        for (int i = 0; i < 50 && shadowOf(stats.workHandler.getLooper()).isIdle() == false; i++) Thread.sleep(20);
        shadowOf(stats.workHandler.getLooper()).idle();
    }

    @Test
    public void flushesTheCollectedStatsWhenTheNetworkComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaManager wa = WaManager.getInstance();
        wa.context = app;
        wa.statAction = new StatAction(app, new StatPayload());
        app.registerReceiver(wa, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
        event.module = "link";
        event.action = "sev_err";
        event.send();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        broadcastAndWait(app, wa.statAction);
        assertFalse(wa.statAction.log.exists());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcastAndWait(app, wa.statAction);
        String log = new String(Files.readAllBytes(wa.statAction.log.toPath()));
        assertTrue(log, log.contains("\"action\":\"sev_err\"") && log.contains("\"mod\":\"link\""));
        assertEquals(1, log.split("\n").length);
    }
}
