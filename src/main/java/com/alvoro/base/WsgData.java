/*
 * Mutable bean carrying a version, app key, secret number and auth code. resumeContext reads the
 * version to choose a handler, builds that handler with the app key (plus the auth code for
 * version 3), and copies the secret number into WsgUtils.
 */
package com.alvoro.base;

import androidx.annotation.Keep;

@Keep
public class WsgData {
    private int version;

    private int secretNo;

    private String appKey;

    private String authCode;

    /**
     * Argument order differs from field order: secretNo is the third argument, after appKey, so
     * swapped int and String values will not compile but two Strings can be mixed up.
     */
    @Keep
    public WsgData(int version, String appKey, int secretNo, String authCode) {
        this.version = version;
        this.appKey = appKey;
        this.secretNo = secretNo;
        this.authCode = authCode;
    }

    @Keep
    public int getVersion() {
        return version;
    }

    @Keep
    public void setVersion(int version) {
        this.version = version;
    }

    @Keep
    public int getSecretNo() {
        return secretNo;
    }

    @Keep
    public void setSecretNo(int secretNo) {
        this.secretNo = secretNo;
    }

    @Keep
    public String getAppKey() {
        return appKey;
    }

    @Keep
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Keep
    public String getAuthCode() {
        return authCode;
    }

    @Keep
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
