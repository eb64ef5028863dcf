/*
 * Contract exposing a target, its ReferenceStrength, and an unsubscribe call.
 */
package com.zalvilor.android.browser.notification;

public interface ProxySubscriber {

    Object getTarget();

    void unsubscribe();

    ReferenceStrength getStrength();

}
