/*
 * Renames the Java thread that native code calls it on; only the calling thread is affected.
 */
package org.chromium.base;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

@JNINamespace("base::uc")
public class ThreadWatchdog {
    @CalledByNative
    public static void setThreadName(String name) {
        Thread currentThread = Thread.currentThread();
        currentThread.setName(name);
    }
}
