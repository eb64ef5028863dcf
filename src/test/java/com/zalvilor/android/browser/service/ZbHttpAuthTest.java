package com.zalvilor.android.browser.service;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.android.httpauth.IHttpAuthService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZbHttpAuthTest {
    @Test
    public void boundServiceAnswersNullWithoutSavedCredentials() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpAuthService.class);
        IHttpAuthService auth = IHttpAuthService.Stub.asInterface(
                Robolectric.buildService(HttpAuthService.class, intent).create().get().onBind(intent));
        // the credentials live in the original package's http_auth.db, which this install has not
        assertNull(auth.getHttpAuthUsernamePassword("intranet.example", "staff"));
    }
}
