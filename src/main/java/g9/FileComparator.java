package g9;

import c8.FileEntry;

import java.util.Comparator;

/**
 * Orders the copies of one file oldest first, so the original heads its group.
 */
public class FileComparator implements Comparator<FileEntry> {
    @Override
    public int compare(FileEntry a, FileEntry b) {
        return Long.compare(a.modified, b.modified);
    }
}
