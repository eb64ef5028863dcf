package com.ralsadex.faext;

import static org.junit.Assert.assertNotNull;

import com.ralsadex.mibc.library.TclPusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsWrapperTest {
    @Test
    public void eventsReachAnalyticsOnceThePushLibraryHasItsContext() {
        TclPusher.init(RuntimeEnvironment.getApplication());
        FAStats.setUserProperty2(StatEvent.UserProperty.languageKey, "en");
        FAStats.logEvent2(StatEvent.consentPageAccepted, null);
        assertNotNull(FAStats.getAppInstanceId2());
    }
}
