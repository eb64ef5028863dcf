package com.MelvaLor.model.applist;

/**
 * One collection of the installed apps, for the given cause.
 */
public final class CollectTask implements Runnable {
    private final AppListStatsCollector collector;
    private final AppListStatsCollector.Source source;

    public CollectTask(AppListStatsCollector collector, AppListStatsCollector.Source source) {
        this.collector = collector;
        this.source = source;
    }

    @Override
    public void run() {
        collector.collect(source);
    }
}
