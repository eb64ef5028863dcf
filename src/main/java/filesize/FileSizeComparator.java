package filesize;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders files by size, the largest first.
 */
public class FileSizeComparator implements Comparator<Map.Entry<File, Long>> {
    @Override
    public int compare(Map.Entry<File, Long> a, Map.Entry<File, Long> b) {
        return Long.compare(b.getValue(), a.getValue());
    }
}
