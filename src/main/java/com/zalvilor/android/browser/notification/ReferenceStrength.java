/*
 * The two strengths that ProxySubscriber.getStrength can report.
 */
package com.zalvilor.android.browser.notification;

public enum ReferenceStrength {
    WEAK, STRONG
}
