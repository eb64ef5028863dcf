package com.uc.datawings.debug;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatawingsDebugBridgeTest {
    @Test
    public void finishesRightAfterCreation() throws Exception {
        ComponentName cn = new ComponentName(RuntimeEnvironment.getApplication(), DebugBridgeActivity.class);
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(cn, 0);
        DebugBridgeActivity activity = Robolectric.buildActivity(DebugBridgeActivity.class,
                new Intent().setComponent(cn)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
