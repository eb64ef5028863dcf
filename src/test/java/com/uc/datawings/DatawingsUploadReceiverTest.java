package com.uc.datawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatawingsUploadReceiverTest {
    @Test
    public void broadcastStartsTheUploadOfEveryProductOnce() throws Exception {
        DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), null, new DataWingsEnv.Builder());
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setClassName(app, UploadEntrance.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UploadEntrance.started);
        assertEquals(Collections.singleton("wa"), UploadEntrance.processedEnvKeys);
        assertTrue(DataWings.instances.containsKey("wa"));
    }
}
