// Stand-in for the web engine's page contents observer (org.chromium.content_public.browser.b_2).
package org.chromium.content_public.browser;

public abstract class b_2 {
    /** The page started a new gesture-driven navigation or scroll. */
    public void a() {
    }
}
