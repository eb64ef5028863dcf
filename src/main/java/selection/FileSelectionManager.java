package selection;

import com.dorrorex.bean.FileBean;

import java.util.LinkedHashMap;

/**
 * The files picked for sending, keyed by the id of each picked item, in the order they were picked.
 */
public class FileSelectionManager {
    private static final FileSelectionManager INSTANCE = new FileSelectionManager();

    public final LinkedHashMap<Integer, FileBean> selected = new LinkedHashMap<>();

    public static FileSelectionManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(int id) {
        return selected.containsKey(id);
    }

    public synchronized void remove(int id) {
        selected.remove(id);
    }
}
