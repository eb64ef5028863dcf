// Stand-in for the web engine's org.chromium.content_public.browser.WebContents (one page's contents).
package org.chromium.content_public.browser;

public interface WebContents {
}
