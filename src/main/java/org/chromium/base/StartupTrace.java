/*
 * Forwards trace events from Java and native callers to one static IStartupTrace delegate
 * installed by setStartupTrace. Every call is silently dropped while no delegate is set, and
 * replacing the delegate only redirects events sent afterwards.
 */
package org.chromium.base;

import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.annotations.JNINamespace;

/**
 * Forwards startup trace events to an {@link IStartupTrace} delegate.
 */
@JNINamespace("base::uc")
public class StartupTrace {
    public static final boolean ENABLE = false;
    private static IStartupTrace sTrace;

    public static void setStartupTrace(IStartupTrace trace) {
        sTrace = trace;
    }

    public static void traceEvent(String tag) {
        if (sTrace != null) {
            sTrace.markTraceEvent(tag);
        }
    }

    public static void traceEventBegin(String tag) {
        // Passes null arguments, so both begin overloads reach the delegate through the same path.
        traceEventBegin(tag, null);
    }

    @CalledByNativeUC
    public static void traceEventBegin(String tag, String args) {
        if (sTrace != null) {
            sTrace.beginTraceEvent(tag, args);
        }
    }

    @CalledByNativeUC
    public static void traceEventEnd(String tag) {
        if (sTrace != null) {
            sTrace.endTraceEvent(tag);
        }
    }

    public static void enableChromiumStartupTrace() {
    }
}
