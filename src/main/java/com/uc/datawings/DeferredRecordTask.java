package com.uc.datawings;

import java.util.HashMap;

/**
 * A record made before its instance was ready. It is posted to MatcherHelper.handler behind the
 * task that loads the instance's matcher, so it is matched with the loaded rules.
 */
final class DeferredRecordTask implements Runnable {
    private final DataWings wings;
    private final int id;
    private final HashMap<String, String> headers;
    private final DataWings.MetricItem metricItem;
    private final boolean flush;

    DeferredRecordTask(DataWings wings, int id, HashMap<String, String> headers,
            DataWings.MetricItem metricItem, boolean flush) {
        this.wings = wings;
        this.id = id;
        this.headers = headers;
        this.metricItem = metricItem;
        this.flush = flush;
    }

    @Override
    public void run() {
        wings.recordNow(id, metricItem, headers, flush);
    }
}
