package com.uc.application.pwa.webapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.MelvaLor.main.UCMobile;

import javax.crypto.Mac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import webapp.MacKeyProvider;

@RunWith(RobolectricTestRunner.class)
public class PwaLauncherTest {
    private static final String URL = "https://example.org/app";

    @Test
    public void signedShortcutOpensAsWebAppAndATamperedOneAsAPage() throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(MacKeyProvider.getSecretKey(RuntimeEnvironment.getApplication()));
        Intent signed = shortcut(Base64.encodeToString(mac.doFinal(URL.getBytes()), Base64.DEFAULT));
        WebappLauncherActivity launcher = Robolectric.buildActivity(WebappLauncherActivity.class, signed).create().get();
        assertTrue(launcher.isFinishing());
        Intent webApp = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UCMobile.class.getName(), webApp.getComponent().getClassName());
        assertEquals(URL, webApp.getStringExtra("openurl"));
        assertEquals("UCM_CLOSE_BY_BACK", webApp.getStringExtra("policy"));
        assertEquals("Example", webApp.getStringExtra("com.uc.browser.webapp_name"));
        assertNull(webApp.getStringExtra("tp"));

        Intent tampered = shortcut(Base64.encodeToString(new byte[32], Base64.DEFAULT));
        WebappLauncherActivity other = Robolectric.buildActivity(WebappLauncherActivity.class, tampered).create().get();
        Intent page = shadowOf(other).getNextStartedActivity();
        assertEquals("UCM_OPENURL", page.getStringExtra("tp"));
        assertEquals(URL, page.getStringExtra("openurl"));
        assertNull(page.getStringExtra("com.uc.browser.webapp_name"));
    }

    private static Intent shortcut(String signature) {
        return new Intent("com.mini.browser.webapps.ACTION_START_WEBAPP")
                .putExtra("com.uc.browser.webapp_id", "example")
                .putExtra("com.uc.browser.webapp_url", URL)
                .putExtra("com.uc.browser.webapp_name", "Example")
                .putExtra("com.uc.browser.webapp_mac", signature);
    }
}
