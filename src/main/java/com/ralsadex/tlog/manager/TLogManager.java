package com.ralsadex.tlog.manager;

import android.content.Context;

import com.ralsadex.tlog.IReportCallback;
import com.ralsadex.tlog.TLogStrategy;
import com.ralsadex.tlog.nlog.NLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects log lines and uploads them one batch at a time on its own thread. A batch that fails
 * to upload is kept in a cache file (each line followed by ",") and sent again with CacheTask on
 * the next flush.
 */
public class TLogManager {

    private static final String TAG = "TLogManager";

    private static final Singleton<TLogManager> singleton = new Singleton<TLogManager>() {
        @Override
        protected TLogManager create() {
            return new TLogManager();
        }
    };

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<TLogInfo> pending = Collections.synchronizedList(new ArrayList<TLogInfo>());
    private Context context;
    private String appKey;

    public static TLogManager getInstance() {
        return singleton.get();
    }

    public static void init(Context context, String appKey) {
        TLogManager manager = getInstance();
        manager.context = context.getApplicationContext();
        manager.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void addLog(String log) {
        pending.add(new TLogInfo(log, new TLogStrategy(0, TLogStrategy.MODE_BATCH)));
    }

    /**
     * Sent on its own, ahead of the batch.
     */
    public void addLogImmediately(String log) {
        List<TLogInfo> logs = new ArrayList<>();
        logs.add(new TLogInfo(log, new TLogStrategy(0, TLogStrategy.MODE_REALTIME)));
        upload(logs);
    }

    /**
     * Uploads the cached batches, then the pending lines. Does nothing before init.
     */
    public void flush() {
        if (context == null) {
            NLog.d(TAG, "flush before init");
            return;
        }
        // queued behind the earlier uploads, so a batch that just failed is in the cache already
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File[] cached = cacheDir().listFiles();
                if (cached == null) {
                    return;
                }
                for (File file : cached) {
                    CacheTask task = new CacheTask(new Callback(null, file), context);
                    task.setFilePath(file.getPath());
                    task.sendReport();
                }
            }
        });
        List<TLogInfo> logs;
        synchronized (pending) {
            logs = new ArrayList<>(pending);
            pending.clear();
        }
        if (!logs.isEmpty()) {
            upload(logs);
        }
    }

    private void upload(final List<TLogInfo> logs) {
        if (context == null) {
            pending.addAll(logs);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new RuntimeTask(new Callback(logs, null), logs, context).sendReport();
            }
        });
    }

    private File cacheDir() {
        File dir = new File(context.getCacheDir(), "tlog");
        dir.mkdirs();
        return dir;
    }

    /**
     * A failed batch goes to a cache file; a cache file that was sent is deleted.
     */
    private class Callback implements IReportCallback {
        private final List<TLogInfo> logs;
        private final File cacheFile;

        Callback(List<TLogInfo> logs, File cacheFile) {
            this.logs = logs;
            this.cacheFile = cacheFile;
        }

        @Override
        public void onStart(String tag) {
        }

        @Override
        public void onComplete() {
            if (cacheFile != null) {
                cacheFile.delete();
            }
        }

        @Override
        public void onError(int code, String msg, Object sender) {
            NLog.e(TAG, "report error %d", code);
            if (logs == null) {
                return;
            }
            File file = new File(cacheDir(), "batch-" + System.currentTimeMillis() + "-" + logs.hashCode());
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (TLogInfo log : logs) {
                    out.write((log.getName() + ",").getBytes("UTF-8"));
                }
            } catch (IOException e) {
                NLog.a(e);
            }
        }
    }
}
