package services;

import com.ucweb.union.ads.common.statistic.Collector;
import com.ucweb.union.ads.common.statistic.Uploader;
import com.ucweb.union.ads.common.statistic.impl.LogServiceUploadDelegate;
import com.ucweb.union.ads.common.statistic.impl.WaUploadCheckDelegate;
import com.ucweb.union.ads.common.statistic.impl.WaUploadDelegate;
import com.ucweb.union.base.event.events.LoopEvent;
import com.welvotro.sdk.SdkApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import eventbus.EventBus;
import gf0.ReportInfo;
import hf0.UploadDelegate;
import initializer.Initializer;

/**
 * Starts the SDK's stat service: the collector with one batch per upload delegate ("wa" request
 * stats, "wa_check" error codes, "log" charge log) and the uploader that sends a batch's files
 * once the collector finishes the batch.
 */
public class ServiceInitializer implements Initializer {
    private static EventBus sEventBus;
    private static Uploader sUploader;
    private static final Map<String, UploadDelegate> sDelegates = new LinkedHashMap<>();

    @Override
    public void initialize() {
        synchronized (ServiceInitializer.class) {
            if (sEventBus != null) {
                return;
            }
            String appKey = SdkApplication.getInitParam().getAppKey();
            sDelegates.put("wa", new WaUploadDelegate("wa", appKey, new ReportInfo("", "", "wa")));
            sDelegates.put("wa_check", new WaUploadCheckDelegate("wa_check", appKey, new ReportInfo("", "", "wa_check")));
            sDelegates.put("log", new LogServiceUploadDelegate("log", appKey, new ReportInfo("", "", "log")));
            EventBus bus = new EventBus();
            Collector collector = new Collector(bus);
            for (String key : sDelegates.keySet()) {
                collector.caches.put(key, new report.ReportInfo(bus, key));
                collector.pendingData.put(key, new ArrayList<String>());
            }
            sUploader = new Uploader(bus);
            bus.register(new UploadTrigger());
            sEventBus = bus;
            t5.JsTagDecoder.collector = collector;
        }
    }

    /** Queues the files of every batch for upload. */
    public static void uploadPending() {
        for (String key : sDelegates.keySet()) {
            upload(key);
        }
    }

    static synchronized void upload(String key) {
        UploadDelegate delegate = sDelegates.get(key);
        if (delegate == null || sUploader == null) {
            return;
        }
        sUploader.pendingLogs.add(delegate);
        if (!sEventBus.isRegistered(sUploader)) {
            sEventBus.register(sUploader);
            sEventBus.post(new LoopEvent(Uploader.STATE_PREPARE_UPLOAD, 0, sUploader));
        }
    }

    /** Starts the upload of a batch the collector has finished. */
    public static final class UploadTrigger {
        public void onEventBackgroundThread(Collector.CollectorEvent event) {
            upload(event.key);
        }
    }
}
