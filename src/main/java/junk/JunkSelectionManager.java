package junk;

import android.content.Intent;
import android.net.Uri;

import bz.AppContext;

import cleanevents.ListenerRegistry;

import com.dorrorex.bean.AppBean;
import com.dorrorex.bean.FileBean;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import listener.LifecycleCallback;

/**
 * The junk that the user chose to clean, and how the cleaning goes.
 */
public final class JunkSelectionManager {
    public static final CopyOnWriteArrayList<FileBean> selectedItems = new CopyOnWriteArrayList<>();
    public static final AtomicLong selectedSize = new AtomicLong();
    /** The junk type of the open detail page, -1 for none. */
    public static volatile int currentType = -1;
    /** Set when a cleaning has ended. */
    public static final AtomicBoolean cleanDone = new AtomicBoolean();
    /** Set when the result page of an ended cleaning closed. */
    public static final AtomicBoolean pendingFlag = new AtomicBoolean();
    /** Bytes removed so far by the running cleaning. */
    public static final AtomicLong cleanedSize = new AtomicLong();
    /** The item being removed, for the result page. */
    public static volatile String cleaningItem = "";

    public static long getSelectedSize() {
        return selectedSize.get();
    }

    public static int getSelectedCount() {
        return selectedItems.size();
    }

    /** The size of the chosen junk, which the result page cleans. */
    public static long getTotalSize() {
        return selectedSize.get();
    }

    /** Takes the choice of each given row: chosen rows join the selection, the others leave it. */
    public static void setSelected(ArrayList<FileBean> rows) {
        for (FileBean row : rows) {
            if (row.selected) {
                if (!selectedItems.contains(row)) {
                    selectedItems.add(row);
                }
            } else {
                selectedItems.remove(row);
            }
        }
        long size = 0;
        for (FileBean item : selectedItems) {
            size += item.size;
        }
        selectedSize.set(size);
        for (LifecycleCallback callback : ListenerRegistry.lifecycleListeners) {
            callback.onSelectionChanged();
        }
    }

    /** Cleans chosen apps: asks the system to uninstall each; it reports each removal. */
    public static void clear() {
        for (FileBean item : selectedItems) {
            if (item instanceof AppBean) {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", ((AppBean) item).packageName, null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.context.startActivity(intent);
            }
        }
    }
}
