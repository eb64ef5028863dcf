package c8;

/**
 * One row of the file-category index.
 */
public class FileEntry {
    public String path;
    public String name;
    public long size;
    public long modified;
    /** Orders the duplicate groups: the size of the file. */
    public Long sortKey;
}
