package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import com.dorrorex.SwofHost;
import com.dorrorex.transport.ReceiveService;
import com.mini.browser.R;
import config.ConfigManager;
import fragments.SearchFragment;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import scanparse.ScanParser;

@RunWith(RobolectricTestRunner.class)
public class SwofConnectTest {
    private ReceiveService service;

    @After
    public void tearDown() {
        ConfigManager.getInstance().disconnect();
        if (service != null) service.onDestroy();
        SwofHost.close();
    }

    @Test
    public void joinsTheSenderWhoseCodeIsScanned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        ReceiveService.start(); // the sender's receive server; the loopback stands for its hotspot
        service = Robolectric.buildService(ReceiveService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        SwofHost.waitFor(() -> ReceiveService.listenPort > 0);
        SwofConnectActivity connect = Robolectric.buildActivity(SwofConnectActivity.class,
                new Intent().putExtra("key_page", "home")).setup().get();

        connect.findViewById(R.id.connect_scan).performClick();
        Intent scanner = shadowOf(connect).getNextStartedActivityForResult().intent;
        String code = ScanParser.format("", "", "127.0.0.1", ReceiveService.listenPort, "Peer");
        shadowOf(connect).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        SwofHost.waitFor(() -> connect.isFinishing());

        assertTrue(ConfigManager.getInstance().connected);
        assertEquals("127.0.0.1", ConfigManager.getInstance().peerIp);
        assertTrue(connect.isFinishing());
    }

    @Test
    public void belowAndroid10TheScannedHotspotIsJoinedBeforeItsServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        ReceiveService.start();
        service = Robolectric.buildService(ReceiveService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        SwofHost.waitFor(() -> ReceiveService.listenPort > 0);
        SwofConnectActivity connect = Robolectric.buildActivity(SwofConnectActivity.class,
                new Intent().putExtra("key_page", "home")).setup().get();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            connect.findViewById(R.id.connect_scan).performClick();
            Intent scanner = shadowOf(connect).getNextStartedActivityForResult().intent;
            String code = ScanParser.format("AndroidShare_1234", "sender-key", "127.0.0.1", ReceiveService.listenPort, "Peer");
            shadowOf(connect).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
            Thread.sleep(300); // time enough for a join that does not wait
            shadowOf(Looper.getMainLooper()).idle();

            WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
            assertEquals("\"AndroidShare_1234\"", added.SSID);
            assertEquals("\"sender-key\"", added.preSharedKey);
            assertEquals(added.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
            assertFalse(ConfigManager.getInstance().connected); // not before this device is on the hotspot

            WifiInfo on = ShadowWifiInfo.newInstance();
            shadowOf(on).setSSID("AndroidShare_1234");
            shadowOf(wifi).setConnectionInfo(on);
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)));
            SwofHost.waitFor(() -> connect.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertTrue(ConfigManager.getInstance().connected);
        assertEquals("127.0.0.1", ConfigManager.getInstance().peerIp);
    }

    @Test
    public void aCodeOfAnotherAppClosesTheScreen() {
        SwofHost.open();
        SwofConnectActivity connect = Robolectric.buildActivity(SwofConnectActivity.class,
                new Intent("action_open_qrcode")).setup().get();
        Intent scanner = shadowOf(connect).getNextStartedActivityForResult().intent;
        shadowOf(connect).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "https://example.com/"));
        assertTrue(connect.isFinishing());
        assertFalse(connect.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchFragment));
    }

    @Test
    public void aNewSearchIntentIsHandledInsteadOfTheLaunchOne() {
        SwofHost.open();
        ActivityController<SwofConnectActivity> controller = Robolectric.buildActivity(SwofConnectActivity.class,
                new Intent().putExtra("key_page", "home")).setup();
        ArrayList<String> files = new ArrayList<>(Arrays.asList("/sdcard/a.txt"));
        controller.newIntent(new Intent("action_search_hotspot").putStringArrayListExtra("file_path_list", files));
        assertEquals(files, controller.get().filePaths);
    }
}
