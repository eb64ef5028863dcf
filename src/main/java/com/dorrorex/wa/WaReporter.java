package com.dorrorex.wa;

/**
 * A click stat of the share screens, in one call.
 */
public final class WaReporter {
    private WaReporter() {
    }

    public static void report(String module, String page, String action) {
        WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
        builder.eventType = "ck";
        builder.module = module;
        builder.page = page;
        builder.action = action;
        builder.commit();
    }
}
