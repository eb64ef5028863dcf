package com.zalvilor.android.browser.activity.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.analytics.stat.OALogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZbLifecycleLoggerTest {
    @Test
    public void launcherStartIsReportedOncePerForeground() throws Exception {
        ZbState.reset(BrowserSettings.class);
        Application app = RuntimeEnvironment.getApplication();
        OALogger.init(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<BrowserActivity> window = Robolectric.buildActivity(BrowserActivity.class, launcher).setup();
        window.pause().stop();
        window.start().resume();

        SharedPreferences stats = app.getSharedPreferences("oa_stats", 0);
        assertEquals(2, stats.getInt("launch_1", 0));
        for (int i = 0; i < 100 && stats.getInt("active_BrowserActivity", 0) < 2; i++) Thread.sleep(20);
        assertEquals(2, stats.getInt("active_BrowserActivity", 0));
    }
}
