/*
 * Buffers report records per key in ReportInfo objects and wakes each object's own processing loop
 * when records arrive or a flush is due. appendData adds to a ready info's records, or to the
 * key's pendingData list otherwise, registers the info on its event bus when needed and posts a
 * LoopEvent targeted at it. DataEvents about a cached info drive the batch. A write marks its key
 * pending and schedules a one-minute alarm, whose tick comes back through TickReceiver as a
 * RegisterEvent that forces each pending key to flush. Finishing events clear the key and post a
 * CollectorEvent. This class reads caches and pendingData but never adds keys to them itself.
 */
package com.ucweb.union.ads.common.statistic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ucweb.union.base.component.AlarmTicker$AbstractAlarmReceiver;
import com.ucweb.union.base.event.events.LoopEvent;
import com.ucweb.union.data.DataEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import report.ReportInfo;

import eventbus.EventBus;

import q30.StringUtils2;

import support.JsTagDecoder;

/**
 * 类说明：日志搜集器，按批次分发统计完成按批次上传的事件
 *
 */
public final class Collector {

    /**
     * Set as the action of the alarm intent built for event -102 and given to the tick receiver
     * when it is created, which ties the alarm's broadcast back to this collector.
     */
    public static final String ACTION_WRITE_TICK = Collector.class.getName() + ".WriteTick";

    private final EventBus eventBus;

    /**
     * Turns each alarm tick into a RegisterEvent posted on this collector's bus.
     */
    private final AlarmTicker$AbstractAlarmReceiver alarmReceiver = new TickReceiver(this, ACTION_WRITE_TICK);

    // 缓存数据信息的地方
    public final HashMap<String, ReportInfo> caches;
    /**
     * Records for keys whose info is not ready yet; case -100 of the DataEvent handler joins a
     * key's list and appends the result.
     */
    public final HashMap<String, List<String>> pendingData;
    // 无新分发事件将此批次直接上传
    public final HashSet<String> pendingKeys;

    public Collector(EventBus eventBus) {
        this.eventBus = eventBus;
        // Registration lets the bus deliver RegisterEvent and DataEvent to the two background
        // handlers below.
        this.eventBus.register(this);
        caches = new HashMap<>();
        pendingData = new HashMap<>();
        pendingKeys = new HashSet<>();
    }

    public static EventBus getEventBus(Collector collector) {
        return collector.eventBus;
    }

    /**
     * Unknown keys are dropped. moreData can only switch forceFlush on: after appendData(k, "x",
     * true) then appendData(k, "y", false), forceFlush stays true.
     */
    public final void appendData(String key, String data, boolean moreData) {
        ReportInfo info = caches.get(key);
        if (info == null) {
            return;
        }
        if (info.ready) {
            if (info.ready) {
                info.records.add(data);
                if (!info.forceFlush) {
                    info.forceFlush = moreData;
                }
                EventBus eventBus = info.getEventBus();
                // A loop event is posted only when the info is not yet registered, so appends made
                // while its loop is running just add records.
                if (!eventBus.isRegistered(info)) {
                    eventBus.register(info);
                    eventBus.post(new LoopEvent(4, 0, info));
                }
            }
        } else {
            // When the key has no existing list, data for a not-ready info is discarded.
            List<String> cache = pendingData.get(key);
            if (cache != null) {
                cache.add(data);
                EventBus eventBus = info.getEventBus();
                if (!info.ready && !eventBus.isRegistered(info)) {
                    eventBus.register(info);
                    eventBus.post(new LoopEvent(1, 0, info));
                }
            }
        }
    }

    public void onEventBackgroundThread(RegisterEvent event) {
        String.format("Alarm tick, start roll pending[%d] data", pendingKeys.size());
        // Each pending key that still has a cached info is forced to flush; keys without one are
        // dropped by the clear below, so a key is handled at most once per tick.
        for (String p : pendingKeys) {
            if (caches.containsKey(p)) {
                ReportInfo info = caches.get(p);
                info.forceFlush = true;
                EventBus eventBus = info.getEventBus();
                if (!eventBus.isRegistered(info)) {
                    eventBus.register(info);
                    eventBus.post(new LoopEvent(8, 0, info));
                }
            }
        }
        pendingKeys.clear();
    }

    public void onEventBackgroundThread(DataEvent event) {
        ReportInfo info = event.data instanceof ReportInfo ? (ReportInfo) event.data : null;
        if (info == null) {
            return;
        }
        String targetKey = null;
        // Reverse lookup by identity; an info that is not a value in caches is ignored.
        for (Map.Entry<String, ReportInfo> entry : caches.entrySet()) {
            if (entry.getValue() == info) {
                targetKey = entry.getKey();
                break;
            }
        }
        if (StringUtils2.isEmpty(targetKey)) {
            return;
        }
        final String key = targetKey;
        switch (event.type) {
            case -102: {
                // Schedule a tick one minute later that flushes the pending keys
                String.format("[%s]Wrote data, schedule alarm", key);
                pendingKeys.add(key);
                Intent it = new Intent();
                it.setAction(ACTION_WRITE_TICK);
                PendingIntent pi = PendingIntent.getBroadcast(
                        JsTagDecoder.context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
                JsTagDecoder.context.registerReceiver(alarmReceiver, alarmReceiver.filter);
                AlarmManager am = (AlarmManager) JsTagDecoder.context.getSystemService(Context.ALARM_SERVICE);
                // Cancelling the same PendingIntent before setting it pushes the alarm back on
                // every write, so the tick fires one minute after the latest write rather than the
                // first.
                am.cancel(pi);
                am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000 * 60, pi);
                break;
            }
            case -100: {
                // Pending strings are joined without separators, e.g. ["a", "bc"] becomes "abc",
                // and appended with moreData false.
                if (pendingData.containsKey(key) && !pendingData.get(key).isEmpty()) {
                    List<String> cache = pendingData.get(key);
                    StringBuilder builder = new StringBuilder();
                    for (String str : cache) {
                        builder.append(str);
                    }
                    appendData(key, builder.toString(), false);
                }
            }
            // no break: after appending, the batch is finished as well
            case -101:
                // Removing the key keeps the next alarm tick from forcing a flush of a batch that
                // has already finished.
                pendingKeys.remove(key);
                eventBus.post(new CollectorEvent(key, info));
                break;
            default:
                break;
        }
    }

    public static final class CollectorEvent {
        public final String key;
        public final ReportInfo info;

        public CollectorEvent(String key, ReportInfo info) {
            this.key = key;
            this.info = info;
        }
    }

    public static final class RegisterEvent {
    }
}
