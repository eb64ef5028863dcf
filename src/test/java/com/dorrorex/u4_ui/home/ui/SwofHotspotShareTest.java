package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwofHotspotShareTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void servesThisAppAndShowsTheHotspotToJoin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        File apk = new File(app.getFilesDir(), "base.apk");
        Files.write(apk.toPath(), "package bytes".getBytes());
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertTrue(Settings.System.canWrite(app));
        ActivityController<ApShareActivity> controller = Robolectric.buildActivity(ApShareActivity.class).setup();
        ApShareActivity page = controller.get();

        for (int i = 0; i < 100 && !page.shareServer.running; i++) Thread.sleep(20);
        HttpURLConnection download = (HttpURLConnection) new URL("http://127.0.0.1:" + page.shareServer.port + "/").openConnection();
        try (InputStream body = download.getInputStream()) {
            assertEquals("application/vnd.android.package-archive", download.getContentType());
            assertEquals("package bytes", new String(body.readAllBytes()));
        }

        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.SSID = "AndroidShare_1234";
        hotspot.preSharedKey = "secret12";
        page.apStateListener.onApStateChanged(13, hotspot, 0);
        assertEquals("Wi-Fi: AndroidShare_1234\nPassword: secret12",
                ((TextView) page.findViewById(R.id.swof_share_ap_name)).getText().toString());
        assertEquals("http://192.168.43.1:" + page.shareServer.port,
                ((TextView) page.findViewById(R.id.swof_share_ap_url)).getText().toString());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.shareServer.serverSocket.isClosed());
    }
}
