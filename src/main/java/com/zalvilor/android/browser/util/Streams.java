package com.zalvilor.android.browser.util;

import java.io.Closeable;

public class Streams {

    /** Closes a Closeable, ignoring null, other objects and any failure while closing. */
    public static void closeQuietly(Object stream) {
        if (stream instanceof Closeable) {
            try {
                ((Closeable) stream).close();
            } catch (Exception e) {
                // nothing to do: the stream is being abandoned
            }
        }
    }
}
