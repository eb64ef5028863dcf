package j9;

/**
 * The permission sets that the share screens ask for.
 */
public final class ConnectConstants {
    /** Storage: read and write before Android 13, the media kinds from then on. */
    public static final String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"};

    /** What the share screens need before they list or store files. */
    public static final String[] DEFAULT_REQUEST = permissions;
}
