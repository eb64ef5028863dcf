package report;

import com.ucweb.union.base.event.events.LoopEvent;
import com.ucweb.union.data.DataEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eventbus.EventBus;
import hf0.UploadDelegate;

/**
 * One stat batch of the collector. Appended records wait in records until a loop event makes
 * the batch write them to a new file in its folder; the batch then tells the collector through
 * a DataEvent and leaves the bus until the next append.
 */
public class ReportInfo {
    /** The folder exists; records can be written. */
    public volatile boolean ready;
    /** Finish the batch at the next write, so it gets uploaded. */
    public volatile boolean forceFlush;
    public final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    private final EventBus mEventBus;
    private final String mName;
    private int mFileSeq;

    /** name is the batch's upload delegate name, which also names its folder. */
    public ReportInfo(EventBus eventBus, String name) {
        mEventBus = eventBus;
        mName = name;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void onEventBackgroundThread(LoopEvent event) {
        if (!event.isTarget(this)) {
            return;
        }
        mEventBus.unregister(this);
        File dir = UploadDelegate.Storage.dirFor(mName);
        if (!ready) {
            ready = dir.isDirectory() || dir.mkdirs();
            if (ready) {
                mEventBus.post(new DataEvent(DataEvent.TYPE_READY, this));
            }
            return;
        }
        boolean wrote = write(dir);
        if (forceFlush) {
            forceFlush = false;
            mEventBus.post(new DataEvent(DataEvent.TYPE_FINISHED, this));
        } else if (wrote) {
            mEventBus.post(new DataEvent(DataEvent.TYPE_WROTE, this));
        }
    }

    /** Writes the waiting records, one per line, to a new file; false when there were none. */
    private boolean write(File dir) {
        List<String> lines;
        synchronized (records) {
            lines = new ArrayList<>(records);
            records.clear();
        }
        if (lines.isEmpty()) {
            return false;
        }
        File file = new File(dir, String.format("%013d_%04d", System.currentTimeMillis(), mFileSeq++ % 10000));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            synchronized (records) {
                records.addAll(0, lines);
            }
            return false;
        }
    }
}
