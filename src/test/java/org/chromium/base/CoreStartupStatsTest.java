package org.chromium.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.webkit.ValueCallback;

import com.uc.crashsdk.export.CrashApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreStartupStatsTest {
    @Test
    public void startupStatsReachTheDelegateAndCrashHeadersTheCrashSdk() {
        final List<String> recorded = new ArrayList<>();
        final HashMap<String, String>[] committed = new HashMap[1];
        final ValueCallback<String> done = value -> { };
        StartupStats.setStartupStats(new IStartupStats() {
            public void commitStats(HashMap<String, String> stats, ValueCallback<String> callback) {
                committed[0] = stats;
                assertSame(done, callback);
            }
            public void recordStatDelta(int id, long delta) { recorded.add(id + "+" + delta); }
            public void recordStatTime(int id) { recorded.add(String.valueOf(id)); }
            public void recordStatTime(int id, long timestamp) { recorded.add(id + "@" + timestamp); }
        });
        StartupStats.recordTime(152);
        StartupStats.recordDelta(204, 15);
        StartupStats.commitStartupPerformanceStats("https://news.test/", 100, 250, null, done);
        assertEquals(List.of("152", "204+15"), recorded);
        assertEquals("100", committed[0].get("115"));
        assertEquals("250", committed[0].get("116"));
        assertFalse(committed[0].containsKey("141"));

        // The first trace of a key wins; an unknown key reads as 0.
        StartupStats.onSanboxTrace(1);
        long first = StartupStats.getSanboxTraceTime(1, 0);
        StartupStats.onSanboxTrace(1);
        assertEquals(first, StartupStats.getSanboxTraceTime(1, 0));
        assertEquals(0, StartupStats.getSanboxTraceTime(2, 0));

        assertNull(CrashApi.getHeaderInfo("crver"));
        CrashSDKHelper.addHeaderInfo("crver", "3.12.60.0");
        CrashSDKHelper.addHeaderInfo("crserial", null);
        assertEquals("3.12.60.0", CrashApi.getHeaderInfo("crver"));
        assertNull(CrashApi.getHeaderInfo("crserial"));
        StartupStats.setStartupStats(null);
    }
}
