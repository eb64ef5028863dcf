package com.uc.browser.multiprocess.resident.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import processhost.ProcessModelRegistry;

@RunWith(RobolectricTestRunner.class)
public class WarmbootConfigResidentTest {
    private static long warmBoots() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.uc.intent.action.WARM_BOOT".equals(i.getAction())).count();
    }

    @Test
    public void switchedOnWarmBootFiresOncePerInterval() {
        String name = PushWarmbootService.class.getName();
        Bundle config = new Bundle();
        config.putString("wb_broadwarm", "1");
        config.putString("wb_broadwarm_interval", "30");
        Bundle broadcast = new Bundle();
        broadcast.putParcelable("intent", new Intent(Intent.ACTION_POWER_CONNECTED));
        ProcessModelRegistry.getInstance().dispatch(65536, (short) 200, name, config);
        ProcessModelRegistry.getInstance().dispatch(131072, (short) 301, name, broadcast);
        ProcessModelRegistry.getInstance().dispatch(131072, (short) 301, name, broadcast);
        assertEquals("the second broadcast falls inside the 30 minutes", 1, warmBoots());
    }
}
