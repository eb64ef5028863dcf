/*
 * Reports how a wait for an ad ended: with an error or with success.
 */
package com.welvotro.sdk.ads;

public interface IAdWaitCallback {

    void onError(AdError error);

    void onSuccess();
}
