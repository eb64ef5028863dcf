/*
 * Collects statistics records in a memory cache bounded by a byte count, splits them into type 1
 * and every other type, and passes them either to a StatSender for upload or to one of two
 * DiskCache instances. The static entry points build one shared instance from the
 * LTIStatController on first use, then queue work on mExecutor. When the memory cache is full it
 * is sent at once, an explicit flush-to-disk writes it to the disk caches instead, and records the
 * sender reports as failed also go to disk. A periodic roll, timed by a main-thread Handler,
 * either drains everything or lets the roller go idle when nothing is cached.
 */
package com.welvotro.statlogger;

import diskcache.DiskCache;
import diskcache.FlushRecordAcceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import entry.CacheRecord;
import entry.ImmediateRecord;
import entry.RecordBatch;
import entry.StatRecord;

import com.welvotro.bean.LTBaseStatics;
import com.welvotro.controller.LTStatCodecTool;
import com.welvotro.controller.LTStatLogController;
import com.welvotro.statlogger.interfaces.LTIStatController;
import com.welvotro.statlogger.sender.LTOnSendCompletedCallback;

import memcache.MemCache;
import memcache.MemCacheListener;

import transport.LogSender;
import transport.RecordAcceptor;
import transport.StatSender;
import transport.StatSender.UploadRequest;

import scheduler.JsTagDecoder;
import scheduler.JsTagDecoder.IdleRollTask;
import scheduler.JsTagDecoder.RollListener;
import scheduler.JsTagDecoder.RollTask;
import scheduler.TaskExecutor;

import queue.RecordQueue;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LTStatLogger implements RollListener, FlushRecordAcceptor, MemCacheListener, RecordAcceptor {

    private static final String TAG = "PPStatLogger";
    /**
     * Starts true, but getInstance sets it to false once the instance is built, so the printLog
     * calls on the logging paths run only if something sets it back.
     */
    public static boolean DEBUG = true;
    private static Context sContext;
    private static LTIStatController sControler;
    private static LTStatLogger instance;

    private JsTagDecoder mStatRoller;
    private StatSender mStatSender;
    private MemCache mMemCache;
    /**
     * Type-1 records go to mSvrDiskCache and all other types to mWaDiskCache, each under its own
     * directory supplied by the controller.
     */
    DiskCache mSvrDiskCache, mWaDiskCache;
    private LTStatCodecTool mCodec;
    /**
     * Shared executor for logging, flushing and roll work; the constructor also gives the roller
     * this same executor.
     */
    private TaskExecutor mExecutor = new TaskExecutor();

    /**
     * flush disk caches
     */
    public static void flushDiskCache(Context context) {
        LTStatLogger logger = getInstance(context);
        if(logger == null) {
            return;
        }

        logger.flushDiskCacheInner(context);
    }

    /**
     * flush memory cache to server
     */
    public static void flushMemToServer(Context context) {
        LTStatLogger logger = getInstance(context);
        if(logger == null) {
            return;
        }

        logger.flushMemToServerInner(context);
    }

    /**
     * flush memory cache to disk
     */
    public static void flushToDisk(Context context) {
        LTStatLogger logger = getInstance(context);
        if(logger == null) {
            return;
        }

        logger.flushToDiskInner(context);
    }

    /**
     * flush all caches
     */
    public static void flush(Context context) {
        LTStatLogger logger = getInstance(context);
        if(logger == null) {
            return;
        }

        logger.flushInner(context);
    }

    /**
     * Creates the single instance under a class lock, with a second null check so concurrent first
     * callers build only one. sControler must be assigned before the constructor runs because the
     * constructor reads all its settings from it.
     */
    private static final LTStatLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (LTStatLogger.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; later contexts reach the inner
                    // methods as arguments but never rebuild the controller or the caches.
                    sContext = context;
                    sControler = new LTStatLogController(context);
                    instance = new LTStatLogger(context);
                    DEBUG = false;
                }
            }
        }

        return instance;
    }

    /**
     * 打点，默认为异步打点
     *
     * @param statics 统计打点信息基类
     */
    public static void log(Context context, LTBaseStatics statics) {
        LTStatLogger logger = getInstance(context);
        if (statics == null || logger == null) {
            return;
        }
        logger.logInner(context, statics, true);
    }

    /**
     * 打点，可设置同步/异步打点
     *
     * @param statics 统计打点信息基类
     * @param isAsync true-以异步方式，false以同步方式
     */
    public static void log(Context context, LTBaseStatics statics, boolean isAsync) {
        LTStatLogger logger = getInstance(context);
        if (statics == null || logger == null) {
            return;
        }
        logger.logInner(context, statics, isAsync);
    }

    /**
     * 提供单独上传功能
     *
     * @param submit  标识
     * @param value   内容
     */
    public static void logCommonUpload(Context context, String submit, String value) {
        LTStatLogger logger = getInstance(context);
        if (submit == null || logger == null) {
            return;
        }
        // This overload always passes false as the extra flag.
        logger.uploadInner(submit, value, false);
    }

    /**
     * 提供单独上传功能
     *
     * @param submit  标识
     * @param value   内容
     * @param extra   额外参数
     */
    public static void logCommonUpload(Context context, String submit, String value, boolean extra) {
        LTStatLogger logger = getInstance(context);
        if (submit == null || logger == null) {
            return;
        }
        logger.uploadInner(submit, value, extra);
    }

    /**
     * 立即向服务器发送记录
     *
     * @param statics  打点记录
     * @param callback 回调函数
     */
    public static void logImmediately(Context context, final LTBaseStatics statics, final LTOnSendCompletedCallback callback) {
        // A null context returns without calling the callback, whereas a null logger below reports
        // completion with true and 0.
        if(context == null)
            return;
        LTStatLogger logger = getInstance(context);
        if (logger == null) {
            if (callback != null) {
                callback.onSendCompleted(true, 0);
            }
            return;
        }
        statics.printLog();
        logger.transferImmediatelyInner(context, statics, callback);
    }

    public static void logImmediately(Context context, List<LTBaseStatics> statics, final LTOnSendCompletedCallback callback) {
        LTStatLogger logger = getInstance(context);
        if (logger == null) {
            if (callback != null) {
                callback.onSendCompleted(true, 0);
            }
            return;
        }
        logger.transferImmediatelyInner(context, statics, callback);
    }


    private LTStatLogger(Context context) {
        LogSender sender = sControler.getLoggerSender();

        // The sender gets its own queue and its own executor, separate from mExecutor, and this
        // object is its acceptor.
        StatSender statSender = new StatSender();
        statSender.queue = new RecordQueue<>();
        statSender.context = context;
        statSender.sender = sender;
        statSender.acceptor = this;
        statSender.executor = new TaskExecutor();
        mStatSender = statSender;

        // maxSize is a byte budget: log compares it with the summed lengths of the serialized
        // records.
        int memSize = sControler.getMaxMemCacheSize();
        MemCache mem = new MemCache();
        mem.maxSize = memSize;
        mem.listener = this;
        mem.flushAcceptor = this;
        mem.size = 0;
        mem.records = new LinkedList<>();

        mMemCache = mem;

        mCodec = sControler.getLoggerCodecTool();
        String svrLogDir = sControler.getDiskCacheDir(1);
        long maxFileSize = sControler.getMaxDiskCacheFileSize();
        // Both disk caches share the codec and the same maximum file size; the trailing 1 or 2
        // matches the record type routed to each.
        mSvrDiskCache = new DiskCache(svrLogDir, maxFileSize, this, mCodec, 1);

        String waLogDir = sControler.getDiskCacheDir(2);
        long waMaxFileSize = sControler.getMaxDiskCacheFileSize();
        mWaDiskCache = new DiskCache(waLogDir, waMaxFileSize, this, mCodec, 2);

        long interval = sControler.getIntervalTime();

        JsTagDecoder roller = new JsTagDecoder();
        roller.interval = 60000L;
        roller.started = false;
        Looper mainLooper = Looper.getMainLooper();
        // The Handler is bound to the main looper, so the roller's timing is posted on the main
        // thread whatever thread created the logger.
        roller.handler = new Handler(mainLooper);
        // The controller's interval replaces the 60000 ms value set a few lines above; roll
        // callbacks come back to this object as its RollListener.
        roller.interval = interval;
        mStatRoller = roller;
        mStatRoller.listener = this;
        mStatRoller.executor = mExecutor;
    }

    /**
     * Flushes only the disk caches; records in memory stay there until the next roll, fill-up or
     * full flush.
     */
    public void flushDiskCacheInner(final Context context) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mSvrDiskCache.flush();
                mWaDiskCache.flush();
            }
        });
    }

    public void flushInner(final Context context) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Both disk caches are flushed before the memory cache is sent, all within one
                // task on mExecutor.
                mSvrDiskCache.flush();
                mWaDiskCache.flush();

                mMemCache.sendToServer(context);
            }
        });
    }

    public void flushMemToServerInner(final Context context) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mMemCache.sendToServer(context);
            }
        });
    }

    public void flushToDiskInner(final Context context) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Detaches the current list and resets size before splitting, so records logged
                // afterwards start a new list and are not written twice.
                MemCache cache = mMemCache;
                LinkedList<CacheRecord> records = cache.records;
                cache.records = new LinkedList<>();
                cache.size = 0;
                if (!records.isEmpty()) {
                    RecordBatch svrBatch = new RecordBatch(1);
                    RecordBatch waBatch = new RecordBatch(2);
                    for (CacheRecord record : records) {
                        // Only type 1 goes to the server batch; any other type value lands in the
                        // WA batch.
                        RecordBatch batch = record.type == 1 ? svrBatch : waBatch;
                        batch.records.add(record);
                    }
                    FlushRecordAcceptor acceptor = cache.flushAcceptor;
                    // flushAcceptor is this object, so both batches reach onAcceptFlushRecords and
                    // then the matching disk cache, even when one batch is empty.
                    acceptor.onAcceptFlushRecords(svrBatch);
                    acceptor.onAcceptFlushRecords(waBatch);
                }
            }
        });
    }

    /**
     * 分成server和wa存入队列，可能触发发送
     */
    public void logInner(final Context context, final LTBaseStatics log, boolean isAsync) {

        // Async mode defers asyncInitial and serialization to mExecutor; sync mode does them on
        // the caller's thread and defers only the append.
        if (isAsync) {

            logInnerAsync(new Runnable() {
                @Override
                public void run() {

                    log.asyncInitial(context);

                    if (DEBUG)
                        log.printLog();

                    log(context, log.serialize().getBytes(), log.type);
                }
            });

        } else {

            logInnerSync(context, log);
        }

        // After the record is queued, a RollTask is queued through mExecutor and then through
        // roller.executor, which the constructor set to that same executor.
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {

                JsTagDecoder roller = mStatRoller;
                RollTask task = new RollTask();
                task.roller = roller;
                task.context = context;
                roller.executor.execute(task);
            }
        });
    }

    public void logInnerAsync(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public void logInnerSync(final Context context, LTBaseStatics log) {
        log.asyncInitial(context);

        if (DEBUG)
            log.printLog();

        // Serializing here fixes the bytes and type before the task runs, so the queued append
        // uses the values taken at this moment.
        final byte[] data = log.serialize().getBytes();
        final int type = log.type;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                log(context, data, type);
            }
        });
    }

    /**
     * 打点总入口，可以实现定长存储
     *
     * @param type server log(1) or web-app log(2)
     */
    public void log(Context context, byte[] data, int type) {
        // Both shown call paths run this on mExecutor; the cache fields are updated without any
        // locking.
        MemCache cache = mMemCache;
        CacheRecord record = new CacheRecord(data, type);
        // size counts bytes. For example, with maxSize 100, records of 60 and then 50 bytes give
        // 110, which reaches the limit, so both records are handed over and size goes back to 0.
        cache.size += data.length;
        cache.records.add(record);
        // hand the whole memory cache over once it reaches its limit
        if (cache.size >= cache.maxSize) {
            LinkedList<CacheRecord> records = cache.records;
            cache.records = new LinkedList<>();
            cache.size = 0;
            // listener is this object, so onMemCacheFull runs at once on the same thread that
            // appended the record.
            cache.listener.onMemCacheFull(context, records);
        }
    }

    /**
     * 打点，负责触发批量发送的时机
     */
    @Override
    public void onMemCacheFull(Context context, List<CacheRecord> caches) {
        // Splits records by type as flushToDiskInner does, but passes both batches to the sender
        // instead of to disk, even when one of them is empty.
        RecordBatch svrBatch = new RecordBatch(1);
        RecordBatch disBatch = new RecordBatch(2);

        for (CacheRecord cache : caches) {
            RecordBatch batch = cache.type == 1 ? svrBatch : disBatch;
            batch.records.add(cache);
        }

        transferInner(svrBatch);
        transferInner(disBatch);
    }

    /**
     * 定时刷新缓存
     */
    @Override
    public void roll(Context context) {
        // Goes idle only when the memory size is 0 and neither directory lists a file; listFiles
        // returns null for a missing or unreadable directory, which counts as empty.
        final int memCacheSize = mMemCache.size;
        final File[] svrFiles = new File(mSvrDiskCache.dir).listFiles();
        final File[] waFiles = new File(mWaDiskCache.dir).listFiles();
        if (memCacheSize == 0 && (svrFiles == null || svrFiles.length <= 0) && (waFiles == null || waFiles.length <= 0)) {
            // nothing cached: let the roller go idle
            JsTagDecoder roller = mStatRoller;
            IdleRollTask task = new IdleRollTask();
            task.roller = roller;
            roller.executor.execute(task);
        } else {
            // Otherwise the memory records are sent and both disk caches flushed, on whatever
            // thread called roll.
            mMemCache.sendToServer(context);
            mSvrDiskCache.flush();
            mWaDiskCache.flush();
        }
    }

    public void transferImmediatelyInner(final Context context, final LTBaseStatics log, final LTOnSendCompletedCallback callback) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Wraps the single record in an ImmediateRecord of its own type, bypassing the
                // memory cache, and attaches the caller's callback.
                ImmediateRecord imdBatch = new ImmediateRecord(log.type);
                imdBatch.add(context, log);
                imdBatch.callback = callback;
                transferInner(imdBatch);
            }
        });
    }

    public void transferImmediatelyInner(final Context context, final List<LTBaseStatics> log, final LTOnSendCompletedCallback callback) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                ImmediateRecord imdBatchServer = new ImmediateRecord(1);
                ImmediateRecord imdBatchWA = new ImmediateRecord(2);

                Iterator<LTBaseStatics> it = log.iterator();
                while (it.hasNext()) {
                    LTBaseStatics baseStatics = it.next();
                    // Type 1 goes to the server batch and every other type to the WA batch.
                    if (baseStatics.type == 1) {
                        imdBatchServer.add(context, baseStatics);
                    } else {
                        imdBatchWA.add(context, baseStatics);
                    }
                }
                // Both batches get the same callback; the WA batch is sent first, and both are
                // sent even if one received no records.
                imdBatchWA.callback = callback;
                transferInner(imdBatchWA);

                imdBatchServer.callback = callback;
                transferInner(imdBatchServer);
            }
        });
    }

    /**
     * Every send path in this class goes through mStatSender.send.
     */
    public void transferInner(StatRecord<?> record) {
        mStatSender.send(record);
    }

    /**
     * Runs on the sender's own executor, not on mExecutor; the isAsync argument is passed on as
     * the request's extra field.
     */
    public void uploadInner(final String submit, final String value, final boolean isAsync) {
        StatSender statSender = mStatSender;
        TaskExecutor executor = statSender.executor;
        UploadRequest request = new UploadRequest();
        request.sender = statSender;
        request.submit = submit;
        request.value = value;
        request.extra = isAsync;
        executor.execute(request);
    }

    @Override
    public void onAcceptStatRecords(StatRecord<?> records) {
        // Any record set handed to this object as a RecordAcceptor goes straight to the sender.
        mStatSender.send(records);
    }

    @Override
    public void onAcceptFlushRecords(StatRecord<?> records) {
        // Type 1 goes to the server disk cache and any other type to the WA one, the same split
        // used for the memory cache.
        if(records.getType() == 1) {
            mSvrDiskCache.add(records);
        } else {
            mWaDiskCache.add(records);
        }
    }

    @Override
    public void onAcceptSendFailureRecords(StatRecord<?> records) {
        // Records the sender reports as failed are written to the disk cache for their type, using
        // the same split.
        if(records.getType() == 1) {
            mSvrDiskCache.add(records);
        } else {
            mWaDiskCache.add(records);
        }
    }
}
