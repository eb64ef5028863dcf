package com.uc.core.stat;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The counts that {@link StatServices#accumulateCounts} adds up per type, with the time (seconds)
 * of each type's first count. report() takes a type's counts out and sends them on the stat thread
 * as attribute "counts" ("3,0,5"); the type is pending until they have gone.
 */
final class StatBuffer {
    private static final StatBuffer sInstance = new StatBuffer();

    final HashMap<String, int[]> counts = new HashMap<>();
    final HashMap<String, Long> times = new HashMap<>();
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "CoreStat");
        thread.setDaemon(true);
        return thread;
    });

    private StatBuffer() {
    }

    static StatBuffer getInstance() {
        return sInstance;
    }

    boolean isPending(String type) {
        return pending.contains(type);
    }

    void report(final String type) {
        final int[] values = counts.remove(type);
        times.remove(type);
        pending.add(type);
        executor.execute(() -> {
            try {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < values.length; i++) {
                    joined.append(i == 0 ? "" : ",").append(values[i]);
                }
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("counts", joined.toString());
                StatServices.reportStat("core", "u4", type, attributes);
            } finally {
                pending.remove(type);
            }
        });
    }
}
