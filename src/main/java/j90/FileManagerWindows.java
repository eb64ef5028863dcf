package j90;

/**
 * The windows that the file manager module opens.
 */
public final class FileManagerWindows {
    /** The file manager on the storage's top folder. */
    public static final int SDCARD_MANAGER = 1;

    private FileManagerWindows() {
    }
}
