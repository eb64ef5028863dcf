package com.dorrorex.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiStateReceiverTest {
    @Test
    public void forwardsRegisteredWifiBroadcastsToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        WifiReceiver receiver = new WifiReceiver(context, new WifiReceiver.WifiStateAdapter() {
            @Override
            public void onWifiStateChanged(int currentState, int previousState) {
                seen.add("wifi " + currentState + "<-" + previousState);
            }

            @Override
            public void onScanResultsUpdated(boolean resultsUpdated) {
                seen.add("scan " + resultsUpdated);
            }
        });
        receiver.registerActions(new ArrayList<>(Arrays.asList(
                "android.net.wifi.WIFI_STATE_CHANGED", "android.net.wifi.SCAN_RESULTS")));
        context.sendBroadcast(new Intent("android.net.wifi.WIFI_STATE_CHANGED").putExtra("wifi_state", 3));
        context.sendBroadcast(new Intent("android.net.wifi.SCAN_RESULTS").putExtra("resultsUpdated", true));
        context.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("wifi 3<-4", "scan true"), seen);
    }
}
