/*
 * Abstract upload backend: subclasses fill in the endpoint url and appName, encrypt a payload into
 * an EncryptStruct pairing a type name with bytes, send a body to a URL and return a
 * ResponseResult, and supply the uuid.
 */
package com.uc.datawings.upload;

import androidx.annotation.Keep;

import com.uc.datawings.DataWingsEnv;

public abstract class RequestAdapter {

    @Keep
    public static class EncryptStruct {
        public byte[] encryptData;
        public String encryptType;

        public EncryptStruct(String encryptType, byte[] encryptData) {
            this.encryptData = encryptData;
            this.encryptType = encryptType;
        }
    }

    public String url;

    public String appName;

    public abstract EncryptStruct encrypt(byte[] webContent);

    public abstract DataWingsEnv.Builder.ResponseResult sendRequest(String url, byte[] webContent);

    public abstract String getUuid();
}
