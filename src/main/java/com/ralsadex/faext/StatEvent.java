/*
 * Shared string constants: event names for the consent page being opened, accepted or refused,
 * plus nested user-property keys.
 */
package com.ralsadex.faext;

public interface StatEvent {

    String consentPageOpen = "consent_page_open";
    String consentPageAccepted = "consent_page_accepted";
    String consentPageRefused = "consent_page_refused";

   interface UserProperty {
        String languageKey = "language";
        String channelKey = "channel";
        String sdkVersionKey = "sdk_version";
    }
}
