package netconfig;

/**
 * Network switches of the feed set from its remote config.
 */
public final class NetConfig {
    /** Whether animated webp images are asked for. */
    public static boolean awebpSupport;
    /** The image server; a default is put in when the config names none. */
    public static String imageHost;

    private NetConfig() {
    }
}
