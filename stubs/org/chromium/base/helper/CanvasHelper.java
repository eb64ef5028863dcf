// Stand-in for the web engine's org.chromium.base.helper.CanvasHelper. The WebView draw functor is set up
// by the engine's native library, which this build does not have, so setting it up always fails.
package org.chromium.base.helper;

public final class CanvasHelper {
    private CanvasHelper() {
    }

    public static boolean initDrawWebViewFunctor() {
        return false;
    }
}
