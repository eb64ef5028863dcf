package policy;

/**
 * Puts window policies (UCM_NEW_WINDOW...) of an invoke intent into its "policy" extra.
 */
public final class Policies {
    private Policies() {
    }

    public static String combine(String first, String second, String third) {
        return first + "|" + second + "|" + third;
    }
}
