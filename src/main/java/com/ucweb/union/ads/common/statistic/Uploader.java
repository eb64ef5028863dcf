/*
 * Uploads batched log files through a state machine whose steps are LoopEvents targeted at this
 * uploader and posted on its event bus. PREPARE_UPLOAD takes the next batch from pendingLogs, and
 * PERFORM_UPLOAD lists that batch's stored files in a background PrepareTask. UPLOADING runs an
 * UploadTask that reads a slice of files, gzips and encodes them and POSTs them, and
 * UploadCallback posts UPLOADING again until the file queue is empty. FINNISH announces the batch
 * with an UploaderEvent and either prepares the next batch or stops; STOP unregisters the
 * uploader. The event handlers write the state field before each step, and file reading and HTTP
 * run in background tasks or enqueued calls that report back by posting the next event.
 */
package com.ucweb.union.ads.common.statistic;

import android.text.TextUtils;

import com.ucweb.union.base.event.events.LoopEvent;

import hf0.UploadDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.GZIPOutputStream;

import eventbus.EventBus;

import executor.TaskExecutors;

import http.Call;
import http.Callback;
import http.HttpClient;
import http.MediaType;
import http.NetworkError;
import http.Request;
import http.RequestBody;
import sg0.ResponseResult;

import support.JsTagDecoder;

import codec.ByteCodec;

/**
 * 类说明：Uploader用于按批次日志上传
 *
 */
public final class Uploader {

    /**
     * These values travel as LoopEvent.state; runStateMachine treats any other value as a no-op.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARE_UPLOAD = 1;
    public static final int STATE_PERFORM_UPLOAD = 2;
    public static final int STATE_UPLOADING = 3;
    public static final int STATE_FINNISH = 4;
    public static final int STATE_STOP = 5;

    public final EventBus eventBus;
    public final HttpClient httpClient;
    // 待上传批次
    public final ConcurrentLinkedQueue<UploadDelegate> pendingLogs;
    public final HashMap logCache;
    public final HashMap fileCache;
    /**
     * Set from each incoming event's state and reset to IDLE as a step starts; only FINNISH writes
     * a follow-up state for the same loop.
     */
    public int state;

    public Uploader(EventBus eventBus) {
        this.eventBus = eventBus;
        httpClient = new HttpClient();
        pendingLogs = new ConcurrentLinkedQueue<>();
        logCache = new HashMap<>();
        fileCache = new HashMap<>();
    }

    /**
     * Runs one step and repeats only after FINNISH. PREPARE, PERFORM and UPLOADING set extra to 1
     * after posting or scheduling work, which ends the loop, while FINNISH's continue keeps extra.
     * Example: a FINNISH event with extra 0 and a non-empty pendingLogs posts UploaderEvent, loops
     * into PREPARE_UPLOAD, polls the next batch and posts PERFORM_UPLOAD. If the incoming extra is
     * 1, the loop ends after FINNISH with state left at STOP and nothing run for it.
     */
    public final void runStateMachine(LoopEvent event) {
        int extra = event.extra;
        do {
            int prev = state;
            state = STATE_IDLE;
            UploadDelegate logBatch;
            switch (prev) {
                case STATE_PREPARE_UPLOAD:
                    logBatch = pendingLogs.poll();
                    eventBus.post(new LogLoopEvent(this, STATE_PERFORM_UPLOAD, null, logBatch, null));
                    break;
                case STATE_PERFORM_UPLOAD:
                    logBatch = ((LogLoopEvent) event).logBatch;
                    PrepareTask task = new PrepareTask(this, logBatch);
                    TaskExecutors.background.execute(task);
                    break;
                case STATE_UPLOADING:
                    LogLoopEvent loopEvent = (LogLoopEvent) event;
                    logBatch = loopEvent.logBatch;
                    UploadTask _task = new UploadTask(this, logBatch, loopEvent.pendingFiles);
                    TaskExecutors.background.execute(_task);
                    break;
                case STATE_FINNISH:
                    logBatch = ((LogLoopEvent) event).logBatch;
                    int next = STATE_STOP;
                    // A non-zero extra skips the UploaderEvent and chooses STOP.
                    if (extra == 0) {
                        eventBus.post(new UploaderEvent(logBatch.getName()));
                        if (!pendingLogs.isEmpty()) {
                            next = STATE_PREPARE_UPLOAD;
                        }
                    }
                    state = next;
                    // continue keeps extra unchanged, so the loop may go on with the new state
                    continue;
                case STATE_STOP:
                    // Unregistering ends event delivery to this uploader; state is IDLE here, so
                    // the loop exits.
                    eventBus.unregister(this);
                    continue;
                default:
                    continue;
            }
            extra = 1;
        } while (extra != 1 && state != STATE_IDLE);
    }

    public void onEventBackgroundThread(LogLoopEvent event) {
        // Only events addressed to this uploader run a step, and the event's state becomes the
        // step to run.
        if (!event.isTarget(this)) {
            return;
        }
        state = event.state;
        runStateMachine(event);
    }

    public void onEventBackgroundThread(LoopEvent event) {
        if (!event.isTarget(this)) {
            return;
        }
        state = event.state;
        runStateMachine(event);
    }

    public static final class PrepareTask implements Runnable {
        private UploadDelegate logBatch;
        public ArrayDeque pendingFiles;
        private Uploader uploader;

        public PrepareTask(Uploader uploader, UploadDelegate logBatch) {
            this.uploader = uploader;
            this.logBatch = logBatch;
        }

        @Override
        public final void run() {
            // An empty or null list goes straight to FINNISH with no queue; otherwise a copy of
            // the list becomes the queue that UploadTask drains.
            ArrayList files = logBatch.getStorage().listFiles();
            boolean canUpload = (files != null && !files.isEmpty());
            if (canUpload) {
                pendingFiles = new ArrayDeque<>(files);
            }
            EventBus eventBus = uploader.eventBus;
            eventBus.post(new LogLoopEvent(uploader, canUpload ? STATE_UPLOADING : STATE_FINNISH, null, logBatch, pendingFiles));
        }
    }

    public static final class UploadTask implements Runnable {
        private Uploader uploader;
        public final ArrayDeque pendingFiles;
        private UploadDelegate logBatch;
        public ArrayList deletableFiles;

        public UploadTask(Uploader uploader, UploadDelegate logBatch, ArrayDeque pendingFiles) {
            this.logBatch = logBatch;
            this.uploader = uploader;
            this.pendingFiles = pendingFiles;
        }

        @Override
        public final void run() {
            deletableFiles = new ArrayList();
            long fileSize = 0;
            StringBuilder builder = new StringBuilder();
            String str;
            // Files that are missing or unreadable are taken off the queue and are neither
            // uploaded nor deleted.
            while (pendingFiles != null && !pendingFiles.isEmpty()) {
                File file = (File) pendingFiles.poll();
                logBatch.getClass();
                file.getName();
                if (file.exists() && file.canRead()) {
                    try {
                        // The limit counts on-disk length, added before reading, so a file whose
                        // read returns null still counts toward it but is not marked for deletion.
                        fileSize += file.length();
                        str = JsTagDecoder.readFile(file);
                        if (str == null) {
                            continue;
                        }
                        builder.append(str);
                    } catch (OutOfMemoryError e) {
                        e.getMessage();
                    }
                    JsTagDecoder.log("Uploader", "UploadDelegate: " + logBatch + " mUploadPendingRemoveFileList: " + deletableFiles + " " + file.getName());
                    deletableFiles.add(file);
                    // stop collecting once more than 512 KB were read
                    if (fileSize > 524288L) {
                        // The file that crosses the limit is still included. For example, three
                        // 200 KB files total 614400 bytes after the third, so all three go in this
                        // request and the rest of the queue waits for the next UPLOADING step.
                        break;
                    }
                }
            }
            // Nothing readable was taken, so the batch ends with STOP, which unregisters the
            // uploader without an UploaderEvent.
            if (deletableFiles.isEmpty()) {
                uploader.eventBus.post(new LogLoopEvent(uploader, Uploader.STATE_STOP, null, logBatch, null));
                return;
            }
            byte[] data = null;
            try {
                JsTagDecoder.log("Uploader", "Final logging log[%s]", builder.toString());

                // The text is gzipped from its platform-default-charset bytes; an empty text
                // leaves data null before encoding.
                if (!TextUtils.isEmpty(builder.toString())) {
                    ByteArrayOutputStream bos = null;
                    try {
                        bos = new ByteArrayOutputStream();
                        GZIPOutputStream gos = new GZIPOutputStream(bos);
                        gos.write(builder.toString().getBytes());
                        gos.close();
                        data = bos.toByteArray();
                        bos.flush();
                        bos.close();
                    } catch (IOException ignore) {
                    }
                }
                data = ByteCodec.encode(data);
            } catch (OutOfMemoryError e) {
                e.getMessage();
            }
            // Without a payload no request is made: the loop moves on to the remaining queue or to
            // FINNISH, and the files taken this round are neither deleted nor put back.
            if (data == null) {
                uploader.eventBus.post(new LogLoopEvent(uploader,
                        pendingFiles.isEmpty() ? Uploader.STATE_FINNISH : Uploader.STATE_UPLOADING,
                        null, logBatch, pendingFiles));
                return;
            }
            str = logBatch.getUrl();
            JsTagDecoder.log("Uploader", "Final logging url[%s]", str);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
            UploadCallback calllback = new UploadCallback(uploader, logBatch, deletableFiles, pendingFiles);
            HttpClient client = uploader.httpClient;
            Request.Builder requestBuilder = Request.newBuilder();
            requestBuilder.url(str);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            // The call is enqueued, so the loop resumes from UploadCallback.
            new Call(client, request).enqueue(calllback);
        }
    }

    public static final class UploadCallback implements Callback {
        public final ArrayList files;
        private UploadDelegate logBatch;
        private Uploader uploader;
        public final ArrayDeque pendingQueue;

        public UploadCallback(Uploader uploader, UploadDelegate uploadDelegate, ArrayList arrayList, ArrayDeque pendingQueue) {
            this.logBatch = uploadDelegate;
            this.files = arrayList;
            this.uploader = uploader;
            this.pendingQueue = pendingQueue;
        }

        @Override
        public final void onFailure(Request request, NetworkError e) {
            // A network failure is handled as a null response, leaving the decision to
            // checkUpload.
            handleResponse(null);
        }

        @Override
        public final void onResponse(ResponseResult response) {
            handleResponse(response);
        }

        public final void handleResponse(ResponseResult response) {

            JsTagDecoder.log("Uploader", "Response[%d][%s]",
                    response != null ? response.code : -1,
                    response != null ? response.message : "null resp");
            // Files are deleted only when checkUpload accepts the response for this many files;
            // otherwise they stay on disk. Either way the loop continues with the remaining queue.
            if (logBatch.checkUpload(response, files.size())) {
                for (File file : (ArrayList<File>) files) {
                    if (file.exists() && file.delete()) {
                        String.format("UploadDelegate: " + logBatch + " Delete uploaded file[%s] success", file.getAbsolutePath());
                    }
                }
            }
            uploader.eventBus.post(new LogLoopEvent(uploader,
                    pendingQueue.isEmpty() ? Uploader.STATE_FINNISH : Uploader.STATE_UPLOADING,
                    files, logBatch, pendingQueue));
        }
    }

    /**
     * 类说明：业务逻辑事件
     *
     */
    public static final class UploaderEvent {
        /**
         * Name of the finished batch, posted at FINNISH when extra is 0.
         */
        public final String text;

        public UploaderEvent(String text) {
            this.text = text;
        }
    }
}
