package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import androidx.core.content.FileProvider;
import org.robolectric.util.ReflectionHelpers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwofInviteShareTest {
    @Before
    @After
    public void tearDown() {
        SwofHost.close();
        // FileProvider keeps the roots of the first app that asked; this test and the next have other folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void sendsThisAppOverBluetoothOrOpensTheHotspotPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        File apk = new File(app.getFilesDir(), "base.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        app.getApplicationInfo().sourceDir = apk.getPath();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("entry", "clean")).setup().get();

        share.findViewById(R.id.swof_share_bt_container).performClick();
        assertNull(shadowOf(share).getNextStartedActivity()); // no Bluetooth sharing on the device

        ResolveInfo bluetooth = new ResolveInfo();
        bluetooth.activityInfo = new ActivityInfo();
        bluetooth.activityInfo.packageName = "com.android.bluetooth";
        bluetooth.activityInfo.name = "com.android.bluetooth.opp.BluetoothOppLauncherActivity";
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, bluetooth);
        share.findViewById(R.id.swof_share_bt_container).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.android.bluetooth", sent.getComponent().getPackageName());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(4, app.getContentResolver().openInputStream(stream).readAllBytes().length);

        share.findViewById(R.id.swof_share_ap_container).performClick();
        Intent hotspot = shadowOf(share).getNextStartedActivity();
        assertEquals(ApShareActivity.class.getName(), hotspot.getComponent().getClassName());
        assertEquals("clean", hotspot.getStringExtra("key_entry"));
    }
}
