package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.dorrorex.permission.PermissionActivity;
import j9.PermissionCallback;
import j9.PermissionRegistry;
import org.robolectric.shadows.ShadowToast;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwofConnectEntryTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void sendOpensTheTransferScreenAndReceiveTheJoinScreen() {
        SwofHost.open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent start = new Intent().putExtra("ex_type", 4).putExtra("key_page", "home").putExtra("entry_from", "menu");
        SwofConnectEntryActivity entry = Robolectric.buildActivity(SwofConnectEntryActivity.class, start).setup().get();
        assertTrue(entry.sendButton.isEnabled());

        entry.findViewById(R.id.send_btn).performClick();
        Intent send = shadowOf(entry).getNextStartedActivity();
        assertEquals(SwofActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("switch_page", send.getAction());
        assertEquals(4, send.getIntExtra("ex_type", -1));
        assertEquals("menu", send.getStringExtra("entry_from"));

        entry = Robolectric.buildActivity(SwofConnectEntryActivity.class, start).setup().get();
        entry.findViewById(R.id.receive_btn).performClick();
        Intent receive = shadowOf(entry).getNextStartedActivity();
        assertEquals(SwofConnectActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("home", receive.getStringExtra("key_page"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutLocationTheChooserCloses() {
        SwofHost.open();
        SwofConnectEntryActivity entry = Robolectric.buildActivity(SwofConnectEntryActivity.class, new Intent()).setup().get();
        assertFalse(entry.sendButton.isEnabled());
        Intent ask = shadowOf(entry).getNextStartedActivity();
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        PermissionCallback asked = PermissionRegistry.callbacks.get(PermissionRegistry.callbacks.size() - 1);
        permissions.onRequestPermissionsResult(asked.requestCode, asked.permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(entry.isFinishing());
        assertEquals(entry.getString(R.string.swof_share_ap_get_permission_fail), ShadowToast.getTextOfLatestToast());
    }
}
