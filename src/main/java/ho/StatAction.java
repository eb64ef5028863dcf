package ho;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects the share stats: each record gets the common payload, and flush appends the collected
 * records to the stat log, one JSON object a line.
 */
public class StatAction {
    public final Handler workHandler;
    public final StatPayload payload;
    public final File log;
    private final ArrayList<HashMap<String, String>> records = new ArrayList<>();

    public StatAction(Context context, StatPayload payload) {
        HandlerThread thread = new HandlerThread("wa-stat");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.payload = payload;
        this.log = new File(context.getFilesDir(), "wa_stat.log");
    }

    public void recordStat(HashMap<String, String> params) {
        HashMap<String, String> record;
        synchronized (payload) {
            record = new HashMap<>(payload.params);
        }
        record.putAll(params);
        record.put("tm", String.valueOf(System.currentTimeMillis()));
        synchronized (records) {
            records.add(record);
        }
    }

    public void flush() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, String>> pending;
                synchronized (records) {
                    pending = new ArrayList<>(records);
                    records.clear();
                }
                if (pending.isEmpty()) {
                    return;
                }
                StringBuilder lines = new StringBuilder();
                for (HashMap<String, String> record : pending) {
                    lines.append(new JSONObject(record)).append('\n');
                }
                try (FileOutputStream out = new FileOutputStream(log, true)) {
                    out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    synchronized (records) {
                        records.addAll(0, pending);
                    }
                }
            }
        });
    }
}
