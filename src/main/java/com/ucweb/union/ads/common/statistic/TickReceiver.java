/*
 * Alarm receiver that, on each tick, posts a RegisterEvent on the collector's bus so Collector
 * forces its pending keys to flush.
 */
package com.ucweb.union.ads.common.statistic;

import com.ucweb.union.base.component.AlarmTicker$AbstractAlarmReceiver;

public final class TickReceiver extends AlarmTicker$AbstractAlarmReceiver {

    private Collector collector;

    public TickReceiver(Collector collector, String... actions) {
        super(actions);
        this.collector = collector;
    }

    @Override
    public final void onTick() {
        Collector.getEventBus(collector).post(new Collector.RegisterEvent());
    }
}
