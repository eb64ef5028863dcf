package com.uc.core.stat;

import java.util.HashMap;

/**
 * Reports the JavaScript engine's stats: every set goes out, an empty one too.
 */
final class V8StatsReporter {
    private V8StatsReporter() {
    }

    static void report(HashMap<String, String> stats) {
        StatChannel.Dispatcher.getInstance().dispatch(new StatChannel.StatEvent("core", "v8", "v8_stats", stats));
    }
}
