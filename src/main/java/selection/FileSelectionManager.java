package selection;

import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;

import config.ConfigManager;

import h9.SearchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import l9.MainThread;

import m9.TransferClient;

/**
 * The files picked for sending, keyed by the id of each picked item, in the order they were picked;
 * and the records of what was sent to the peer and received from it.
 */
public class FileSelectionManager {
    private static final FileSelectionManager INSTANCE = new FileSelectionManager();

    public final LinkedHashMap<Integer, RecordBean> selected = new LinkedHashMap<>();
    /** Files handed to sending that are not sent yet. */
    public final AtomicInteger pendingCount = new AtomicInteger();
    public volatile boolean hasSelection;
    public volatile int selectedCount;
    /** Set when the user sent files before a peer was joined; they go once one is. */
    public volatile boolean pendingSend;
    /** The running send in percent, and how many of its files are sent. */
    public volatile int transferProgress;
    public volatile int transferredCount;
    public final CopyOnWriteArrayList<RecordBean> sendRecords = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<RecordBean> receiveRecords = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<SearchListener> selectionListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<SearchListener> views = new CopyOnWriteArrayList<>();

    public static FileSelectionManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(int id) {
        return selected.containsKey(id);
    }

    public void remove(int id) {
        synchronized (this) {
            selected.remove(id);
        }
        changed();
    }

    /** Picks the file, or drops it when it is picked already; true when it is picked now. */
    public boolean toggle(FileBean file) {
        synchronized (this) {
            int key = file.hashKey();
            if (selected.remove(key) == null) {
                RecordBean record = file instanceof RecordBean ? (RecordBean) file : new RecordBean(file);
                copy(file, record);
                selected.put(key, record);
            }
        }
        changed();
        return contains(file.hashKey());
    }

    public void addFile(String path) {
        File file = new File(path);
        RecordBean record = new RecordBean();
        record.filePath = file.getPath();
        record.name = file.getName();
        record.size = file.length();
        record.folder = file.isDirectory();
        record.fileId = record.hashKey();
        synchronized (this) {
            selected.put(record.fileId, record);
        }
        changed();
    }

    public synchronized ArrayList<RecordBean> getSelectedFiles() {
        return new ArrayList<>(selected.values());
    }

    public void clearSelection() {
        synchronized (this) {
            selected.clear();
        }
        changed();
    }

    public void clearPendingSend() {
        pendingSend = false;
    }

    /** A peer joined: the files whose send waited for one go now. */
    public void sendPending() {
        if (pendingSend) {
            sendSelectedFiles();
        }
    }

    /**
     * Sends every picked file to the joined peer, in the background, and empties the selection.
     * With no peer joined yet, the files stay picked and go once one joins (pendingSend).
     */
    public void sendSelectedFiles() {
        ArrayList<RecordBean> files = getSelectedFiles();
        if (files.isEmpty()) {
            return;
        }
        ConfigManager config = ConfigManager.getInstance();
        if (!config.connected) {
            pendingSend = true;
            return;
        }
        for (RecordBean record : files) {
            record.direction = 0;
            record.progressPercent = 0;
            record.completed = false;
            sendRecords.add(record);
        }
        pendingCount.addAndGet(files.size());
        transferProgress = 0;
        transferredCount = 0;
        clearSelection();
        TransferClient.sendInBackground(config.peerIp, config.peerPort, files);
    }

    public void addListener(SearchListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.add(listener);
        }
    }

    public void removeListener(SearchListener listener) {
        selectionListeners.remove(listener);
        views.remove(listener);
    }

    /** Makes the view the only view that is told of the selection. */
    public void setView(SearchListener view) {
        views.clear();
        views.add(view);
    }

    public void addView(SearchListener view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Tells the listeners, on the main thread, that the selection or the running send changed. */
    public void changed() {
        synchronized (this) {
            selectedCount = selected.size();
            hasSelection = selectedCount > 0;
        }
        MainThread.execute(new Runnable() {
            @Override
            public void run() {
                for (SearchListener listener : selectionListeners) {
                    listener.onSelectionChanged(true);
                }
                for (SearchListener view : views) {
                    view.onSelectionChanged(true);
                }
            }
        });
    }

    private static void copy(FileBean from, RecordBean to) {
        if (from == to) {
            return;
        }
        to.filePath = from.filePath;
        to.name = from.name;
        to.size = from.size;
        to.type = from.type;
        to.folder = from.folder;
        to.fileId = from.hashKey();
    }
}
