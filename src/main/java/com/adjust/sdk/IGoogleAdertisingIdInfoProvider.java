/*
 * Supplies a Play advertising id string and a boxed tracking-enabled flag.
 */
package com.adjust.sdk;

public interface IGoogleAdertisingIdInfoProvider {
    Boolean isTrackingEnabled();

    String getPlayAdid();
}
