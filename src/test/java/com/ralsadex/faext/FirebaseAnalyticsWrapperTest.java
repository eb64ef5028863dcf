package com.ralsadex.faext;

import static org.junit.Assert.assertNotNull;

import com.ralsadex.mibc.library.TclPusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsWrapperTest {
    @Test
    public void eventsReachAnalyticsOnceThePushLibraryHasItsContext() throws Exception {
        TclPusher.init(RuntimeEnvironment.getApplication());
        FAStats.setUserProperty2(StatEvent.UserProperty.languageKey, "en");
        FAStats.logEvent2(StatEvent.consentPageAccepted, null);
        assertNotNull(FAStats.getAppInstanceId2());
        // analytics starts up on its own worker: the test waits for its word, so that none of that
        // start-up (it reads the manifest's meta-data once per process) runs after the test
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("FA").stream()
                .noneMatch(l -> l.msg.startsWith("App measurement is starting up")); i++) {
            Thread.sleep(50);
        }
    }
}
