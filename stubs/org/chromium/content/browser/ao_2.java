// Stand-in for the web engine's wrapper of a host view embedded in a page (org.chromium.content.browser.ao_2).
package org.chromium.content.browser;

import android.graphics.Bitmap;
import android.view.View;

public interface ao_2 {
    /** The host view. */
    View d();

    /** A snapshot of the host view, or null. */
    Bitmap e();

    void a(ap_2 listener);

    /** The view was attached and shown. */
    void a();

    /** The view is being taken off the page. */
    void b();

    /** The view is released for good. */
    void c();

    /** 0: out of the viewport, 1: inside it. */
    void a(int viewportState);
}
