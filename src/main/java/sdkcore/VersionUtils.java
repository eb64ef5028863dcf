package sdkcore;

/**
 * The host app's version code, as read by {@link Initializer#init}; 0 before that.
 */
public final class VersionUtils {
    static volatile long versionCode;

    private VersionUtils() {
    }

    public static long getVersionCode() {
        return versionCode;
    }
}
