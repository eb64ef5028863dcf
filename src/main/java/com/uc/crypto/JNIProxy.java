/*
 * Supplies key and nonce bytes, both methods kept from shrinking by @Keep. Each returns only when
 * CryptoEnv.get() is non-null and otherwise throws RuntimeException, so callers must handle that.
 * The key comes from a native system call on every request and must be exactly 32 bytes. The nonce
 * is read from a setting, or first derived and written there, so later calls return the same 8
 * bytes.
 */
package com.uc.crypto;

import android.util.Base64;

import androidx.annotation.Keep;

import com.MelvaLor.model.SettingFlags;
import com.uc.base.system.SystemHelper;

import java.util.Arrays;

import ow.ConfigKeys;
import switches.SwitchConfig;

import q30.StringUtils2;

import s30.CryptoDefaults;
import s30.CryptoEnv;

@Keep
public class JNIProxy {
    @Keep
    public static  byte[] getSpecialString() {
        Object configV;
        if (CryptoEnv.get() != null) {
            // With the switch off, configV stays null and the call falls through to the exception.
            if (SwitchConfig.isOn(SwitchConfig.get(ConfigKeys.Key.BROWSERSHELL_UC.name))) {
                configV = SystemHelper.nativeGetUCBusiness();
            } else {
                configV = null;
            }

            if (configV != null && ((byte[]) configV).length == 32) {
                return (byte[]) configV;
            }
        }
        throw new RuntimeException("key invalid.");
    }

    @Keep
    public static byte[] getSpecialString2() {
        byte[] decode = null;
        if (CryptoEnv.get() != null) {
            final String configV = SettingFlags.getString("74C6FD20584CA5E352DAD248CABC89EE");
            if (StringUtils2.isNotEmpty(configV)) {
                // Base64.decode throws IllegalArgumentException on malformed stored text; that
                // escapes this method instead of reaching the fallback.
                decode = Base64.decode(configV, Base64.NO_WRAP);
            }

            // no stored nonce: derive it from the device id, else use the built-in one, and store it
            if (decode == null || decode.length != 8) {
                String deviceId = h30.DeviceInfo.getDeviceId();
                if (StringUtils2.isNotEmpty(deviceId)) {
                    // getBytes uses the platform default charset; an ASCII id such as
                    // "abcdef0123456789" yields the bytes of "abcdef01".
                    byte[] devideBytes = deviceId.getBytes();
                    if (devideBytes.length >= 8) {
                        // keep only the first 8 bytes
                        decode = Arrays.copyOf(devideBytes, 8);
                    }
                }
                if (decode == null || decode.length != 8) {
                    decode = CryptoDefaults.NONCE;
                }
                SettingFlags.putString("74C6FD20584CA5E352DAD248CABC89EE", Base64.encodeToString(decode, Base64.NO_WRAP));
            }
            // Only a CryptoDefaults.NONCE of another length fails here, and by then the setting
            // already holds it.
            if (decode.length == 8) {
                return decode;
            }
        }
        throw new RuntimeException("nonce invalid.");
    }
}
