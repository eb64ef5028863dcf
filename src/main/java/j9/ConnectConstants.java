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

    /** Location: needed to open a hotspot or look for one. */
    public static final String[] DEFAULT_REQUEST = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
}
