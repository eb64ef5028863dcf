package com.dorrorex.transport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferServiceStubTest {
    @Test
    public void handlesAnIntentAndStopsItself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferService.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
        TransferService service = Robolectric.buildService(TransferService.class, intent)
                .create().startCommand(0, 1).get();
        // IntentService hands the intent to its own worker thread, which stops the service when done
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
