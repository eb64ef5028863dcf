// Stand-in for the web SDK's com.uc.webview.export.cyclone.UCCyclone helpers: closes streams quietly.
package com.uc.webview.export.cyclone;

import java.io.Closeable;

public final class UCCyclone {
    private UCCyclone() {
    }

    /** Closes the stream if there is one; a failure to close is dropped. */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
