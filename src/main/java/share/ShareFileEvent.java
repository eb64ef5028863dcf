package share;

import java.io.File;

import stats.StatEvent;

/**
 * Stat: the package went to the Bluetooth sharing, with its size.
 */
public class ShareFileEvent implements Runnable {
    private final File file;

    public ShareFileEvent(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder();
        event.category = "invite";
        event.action = "bt_file";
        event.put("size", String.valueOf(file.length())).commit();
    }
}
