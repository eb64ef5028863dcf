package dexloader;

/**
 * Whether the VM loads all of the APK's dex files by itself (ART, VM version 2.1 and later), so
 * that the app has nothing to install.
 */
public final class MultiDexState {
    public static final boolean vmCapable = isVmCapable(System.getProperty("java.vm.version"));

    private MultiDexState() {
    }

    static boolean isVmCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
