package com.uc.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Base64;

import com.MelvaLor.model.SettingFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s30.CryptoDefaults;

@RunWith(RobolectricTestRunner.class)
public class CryptoNativeTest {
    private static final String NONCE_KEY = "74C6FD20584CA5E352DAD248CABC89EE";

    @Test
    public void nonceComesFromTheDeviceIdOnceAndTheKeyStaysBehindItsSwitch() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        SettingFlags.putString(NONCE_KEY, "");
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        byte[] nonce = JNIProxy.getSpecialString2();
        assertArrayEquals("9774d56d".getBytes(), nonce);
        assertEquals(Base64.encodeToString(nonce, Base64.NO_WRAP), SettingFlags.getString(NONCE_KEY));
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        assertArrayEquals("the stored nonce is kept", nonce, JNIProxy.getSpecialString2());

        SettingFlags.putString(NONCE_KEY, "");
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "abc");
        assertArrayEquals("a device id under 8 bytes gives the built-in nonce",
                CryptoDefaults.NONCE, JNIProxy.getSpecialString2());

        try {
            JNIProxy.getSpecialString();
            fail("the key needs its switch on");
        } catch (RuntimeException e) {
            assertEquals("key invalid.", e.getMessage());
        }
    }
}
