package com.uc.base.net.unet.util;

import android.content.Context;

import com.alibaba.mbg.upaas.SecurityGuardWrapper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The security guard of the network platform for this app: requests are signed with HMAC-SHA256
 * under the app's auth code (hex, with the function type signed along). There is no encrypted
 * store to decode from, so decode hands its value back as it is.
 */
public class SecurityGuardWrapperImpl extends SecurityGuardWrapper {
    private final String appKey;
    private final String authCode;

    public SecurityGuardWrapperImpl(Context context, String appKey, String authCode) {
        this.appKey = appKey;
        this.authCode = authCode;
    }

    @Override
    public String decode(String encodedString) {
        return encodedString;
    }

    @Override
    public String signRequest(String url, int funcType) {
        if (authCode == null || authCode.isEmpty() || url == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(authCode.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((appKey + "\n" + funcType + "\n" + url).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
