package com.uc.module.iflow.business.debug.netdiagnostic.utils;

/**
 * Settings of the network diagnosis's trace route.
 */
public final class TraceRouteUtils {
    /** The port that the trace route probes. */
    public static int port = 33434;

    private TraceRouteUtils() {
    }
}
