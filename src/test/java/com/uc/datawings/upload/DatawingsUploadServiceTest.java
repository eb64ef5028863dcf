package com.uc.datawings.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uc.datawings.DataWings;
import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.DataWingsTestProcess;
import com.uc.datawings.UploadEntrance;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatawingsUploadServiceTest {
    @Test
    public void boundTenSecondsAfterStartItUploadsEveryProduct() throws Exception {
        DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), null, new DataWingsEnv.Builder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()
                .contains(DataWings.serviceConnection));
        assertTrue(DataWings.serviceConnected);

        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        assertNotNull(service.onBind(null));
        assertTrue(UploadEntrance.started);
        assertEquals(Collections.singleton("wa"), UploadEntrance.processedEnvKeys);
    }
}
