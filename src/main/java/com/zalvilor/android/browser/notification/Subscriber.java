/*
 * Single-method callback that receives one event of type T.
 */
package com.zalvilor.android.browser.notification;

public interface Subscriber<T> {

    void onEvent(T event);
}
