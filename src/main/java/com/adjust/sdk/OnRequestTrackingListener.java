/*
 * Callback receiving a tracking response string and a boxed price value.
 */
package com.adjust.sdk;

public interface OnRequestTrackingListener {
    void onRequestTrackingResponse(String responseStr, Long priceValue);
}
