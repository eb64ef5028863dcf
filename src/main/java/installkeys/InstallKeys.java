package installkeys;

/**
 * The facts InstallInfo knows about the installation.
 */
public final class InstallKeys {
    /** "1" while the installed version is the first one installed, "0" after an update. */
    public static final String initKey = "init";

    private InstallKeys() {
    }
}
