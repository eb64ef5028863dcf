package transport;

import android.content.Context;

import entry.StatRecord;
import queue.RecordQueue;
import scheduler.TaskExecutor;

/**
 * Sends queued record batches one after another on its own executor. A failed batch is handed
 * back to the acceptor (which keeps it on disk) and the batch is told the result.
 */
public class StatSender {
    public TaskExecutor executor;
    public RecordQueue<StatRecord<?>> queue;
    public Context context;
    public LogSender sender;
    public RecordAcceptor acceptor;

    public void send(StatRecord<?> record) {
        if (record == null || record.isEmpty()) {
            return;
        }
        queue.add(record);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StatRecord<?> next;
                while ((next = queue.poll()) != null) {
                    int code = sender.send(next.getType(), null, next.toBody());
                    boolean success = code >= 200 && code < 300;
                    if (!success) {
                        acceptor.onAcceptSendFailureRecords(next);
                    }
                    next.onSent(success, code);
                }
            }
        });
    }

    /**
     * A single value sent on its own under the submit name, outside the batches.
     */
    public static class UploadRequest implements Runnable {
        public StatSender sender;
        public String submit;
        public String value;
        public boolean extra;

        @Override
        public void run() {
            String query = "submit=" + android.net.Uri.encode(submit) + (extra ? "&extra=1" : "");
            byte[] body = value == null ? new byte[0] : value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            sender.sender.send(2, query, body);
        }
    }
}
