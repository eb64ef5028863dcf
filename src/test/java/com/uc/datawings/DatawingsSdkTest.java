package com.uc.datawings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatawingsSdkTest {
    @Test
    public void withoutTheNativeCoreOnlyDebugInstancesRecordAndTheOptOutDisablesThem() throws Exception {
        DataWingsEnv env = DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), null, new DataWingsEnv.Builder());
        assertTrue(env.getRootPath().endsWith("/dws/insts/wa"));
        DataWings wings = DataWings.getInstance("wa");
        assertSame(env, wings.getEnv());
        assertTrue(wings.disabled);
        // a disabled instance returns at once: nothing reaches the missing native core
        wings.record(0, DataWings.MetricItem.createDefault(), new HashMap<String, String>(), true);
        wings.startUpload();

        DataWingsEnv.InitOptions debug = new DataWingsEnv.InitOptions();
        debug.setDebugMode(true);
        DataWingsTestProcess.start(debug, null, new DataWingsEnv.Builder());
        assertFalse(DataWings.getInstance("wa").disabled);

        DataWingsTestProcess.start(debug, null, new DataWingsEnv.Builder());
        DataWings.noFootmark = true;
        assertTrue(DataWings.getInstance("wa").disabled);
    }
}
