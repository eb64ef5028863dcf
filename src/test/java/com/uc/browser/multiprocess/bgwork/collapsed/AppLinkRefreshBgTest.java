package com.uc.browser.multiprocess.bgwork.collapsed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.uc.browser.multiprocess.Hosts;
import com.uc.browser.multiprocess.bgwork.CollapsedIpcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import applink.AppLinkManager;

@RunWith(RobolectricTestRunner.class)
public class AppLinkRefreshBgTest {
    @Test
    public void installedLinkAppJoinsTheTableOnThePackageBroadcast() throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "com.example.reader";
        reader.activityInfo.name = "com.example.reader.LinkActivity";
        shadowOf(Hosts.app().getPackageManager()).addResolveInfoForIntent(view, reader);
        Hosts.startCollapsed(new Intent(Hosts.app(), CollapsedIpcService.class));

        Hosts.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reader")));
        Hosts.idle();
        for (int i = 0; i < 100 && !AppLinkManager.uriMap.containsKey("com.example.reader"); i++) {
            Thread.sleep(20);
        }
        assertTrue(AppLinkManager.uriMap.containsKey("com.example.reader"));
    }
}
