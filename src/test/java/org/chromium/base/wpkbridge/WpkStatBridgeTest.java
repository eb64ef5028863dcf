package org.chromium.base.wpkbridge;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.base.stat.SdkWaStatBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WpkStatBridgeTest {
    @Test
    public void wpkStatsReachTheCoreStatServicesAsSampled() {
        final List<String> events = new ArrayList<>();
        SdkWaStatBridge.getInstance().setWAStat((event, params) -> events.add(event + " " + params.get("n")));
        HashMap<String, String> params = new HashMap<>();
        params.put("n", "1");
        GlobalSettings.getInstance().setValue("wpk_stat_sample_rate", 0);
        U4WPKAdapter.stat("wpk_ev", params);
        GlobalSettings.getInstance().setValue("wpk_stat_sample_rate", 100);
        U4WPKAdapter.stat("wpk_ev", params);
        SdkWaStatBridge.getInstance().setWAStat(null);
        assertEquals(List.of("wpk_ev 1"), events);
    }
}
