package scancache;

import java.io.File;
import java.util.ArrayList;

/**
 * The files of the last walk over the storage: pendingEntries fills while a walk runs, and
 * cachedEntries holds the finished walk that the junk searches read.
 */
public class ScanCache {
    public ArrayList<File> pendingEntries;
    public final ArrayList<File> cachedEntries = new ArrayList<>();

    public static final class ScanCacheHolder {
        public static final ScanCache instance = new ScanCache();
    }
}
