package com.uc.core.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.chromium.base.stat.SdkWaStatBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatServicesTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void registerSink() {
        SdkWaStatBridge.getInstance().setWAStat((event, params) -> {
            synchronized (events) {
                events.add(event + " " + new java.util.TreeMap<>(params));
            }
        });
    }

    @After
    public void unregisterSink() {
        SdkWaStatBridge.getInstance().setWAStat(null);
    }

    @Test
    public void coreStatsReachTheRegisteredSink() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("t", "120");
        StatServices.WaStat("page_load", attributes);
        StatServices.reportStat("core", "u4", "empty", new HashMap<String, String>());
        StatServices.recordLong("js_heap", 42);
        StatServices.recordLong("", 7);
        assertEquals(List.of("page_load {category=core, component=u4, t=120}",
                "core_record {key=js_heap, value=42}"), events);
        assertEquals(1, StatServices.magnitudeBucket(-5));
        assertEquals(2, StatServices.magnitudeBucket(10));
        assertEquals(9, StatServices.magnitudeBucket(999999999));
        assertEquals(10, StatServices.magnitudeBucket(1000000000));
    }

    @Test
    public void countsAddUpAndGoOutHalfAnHourAfterTheFirst() throws InterruptedException {
        int[] first = {1, 2};
        StatServices.accumulateCounts("gc", first);
        StatServices.accumulateCounts("gc", new int[] {3, 4, 5});
        assertEquals("only the overlapping prefix is added", 4, first[0]);
        assertEquals(6, first[1]);
        assertTrue(events.isEmpty());

        StatBuffer.getInstance().times.put("gc", System.currentTimeMillis() / 1000 - 1801);
        StatServices.accumulateCounts("gc", new int[] {1, 1});
        for (int i = 0; i < 200 && events.isEmpty(); i++) Thread.sleep(10);
        assertEquals(List.of("gc {category=core, component=u4, counts=5,7}"), events);
        assertTrue(StatBuffer.getInstance().counts.isEmpty());
    }
}
