package diskcache;

import com.welvotro.controller.LTStatCodecTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import entry.CacheRecord;
import entry.RecordBatch;
import entry.StatRecord;
import transport.RecordAcceptor;

/**
 * Records of one type kept in files under dir, one encoded record per line; a file is closed
 * once it passes maxFileSize and a new one begun.
 */
public class DiskCache {
    public final String dir;
    private final long mMaxFileSize;
    private final RecordAcceptor mAcceptor;
    private final LTStatCodecTool mCodec;
    private final int mType;

    public DiskCache(String dir, long maxFileSize, RecordAcceptor acceptor, LTStatCodecTool codec, int type) {
        this.dir = dir;
        mMaxFileSize = maxFileSize;
        mAcceptor = acceptor;
        mCodec = codec;
        mType = type;
    }

    public synchronized void add(StatRecord<?> records) {
        if (records.isEmpty()) {
            return;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        File target = currentFile(folder);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(target, true), StandardCharsets.UTF_8)) {
            for (byte[] p : records.payloads()) {
                w.write(mCodec.encode(p));
                w.write('\n');
            }
        } catch (IOException ignore) {
        }
    }

    private File currentFile(File folder) {
        File newest = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.getName().compareTo(newest.getName()) > 0) {
                    newest = f;
                }
            }
        }
        if (newest != null && newest.length() < mMaxFileSize) {
            return newest;
        }
        return new File(folder, String.format("%013d", System.currentTimeMillis()));
    }

    /**
     * Reads every file back into one batch for the acceptor to send, and deletes the files; a
     * failed send brings the records back through add.
     */
    public synchronized void flush() {
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        RecordBatch batch = new RecordBatch(mType);
        for (File f : files) {
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                String line;
                while ((line = r.readLine()) != null) {
                    byte[] data = mCodec.decode(line);
                    if (data != null) {
                        batch.records.add(new CacheRecord(data, mType));
                    }
                }
            } catch (IOException ignore) {
                continue;
            }
            f.delete();
        }
        mAcceptor.onAcceptStatRecords(batch);
    }
}
