package logupload;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import appinit.UploadConfig;
import logcenter.LogCenter;
import stats.StatEvent;
import tracking.TrackingSwitch;

/**
 * Queues events for upload: each is appended as one line to the current file of the upload
 * directory; a full file is closed and a new one started. Nothing is queued while tracking is off.
 */
public class UploadSink implements LogCenter.Sink {
    private final Application application;
    private final UploadConfig config;

    public UploadSink(Application application, UploadConfig config) {
        this.application = application;
        this.config = config;
    }

    @Override
    public synchronized void onEvent(StatEvent event) {
        if (TrackingSwitch.disabled) {
            return;
        }
        config.dir.mkdirs();
        File current = new File(config.dir, "upload.log");
        if (current.length() >= config.maxFileSize) {
            current.renameTo(new File(config.dir, "upload-" + System.currentTimeMillis() + ".log"));
        }
        try (FileOutputStream out = new FileOutputStream(current, true)) {
            out.write((event.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
