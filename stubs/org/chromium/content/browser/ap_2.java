// Stand-in for the web engine's visibility listener of an embedded view (org.chromium.content.browser.ap_2).
package org.chromium.content.browser;

public interface ap_2 {
    /** The host view suspended itself. */
    void a();

    /** The host view resumed. */
    void b();
}
