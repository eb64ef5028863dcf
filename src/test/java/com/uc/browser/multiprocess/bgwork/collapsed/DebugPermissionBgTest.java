package com.uc.browser.multiprocess.bgwork.collapsed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.multiprocess.Hosts;
import com.uc.browser.multiprocess.bgwork.CollapsedIpcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DebugPermissionBgTest {
    @Test
    public void officeWifiAsksForVerificationAndUnlocksNothingWithoutIt() throws InterruptedException {
        Hosts.startCollapsed(new Intent(Hosts.app(), CollapsedIpcService.class));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(wifi).setExtraInfo("\"office-wifi\"");
        Hosts.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        Hosts.idle();

        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("VerifyDebug").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, ShadowLog.getLogsForTag("VerifyDebug").size());
        assertFalse(SettingFlags.getBoolean("13D6F7D475C8CD09D879DD164778F9F5", false));
    }
}
