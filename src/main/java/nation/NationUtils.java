package nation;

import iflowsetting.InfoflowSettings;

/**
 * Countries the feed treats apart.
 */
public final class NationUtils {
    /** Countries where the video tab shows the browser's videos; the first two are checked. */
    public static final String[] VIDEO_COUNTRIES = {"IN", "ID"};
    private static final String[] SPECIAL_NATIONS = {"IN", "ID"};

    private NationUtils() {
    }

    /** Whether the feed's country is one of the special ones. */
    public static boolean isSpecialNation() {
        String country = InfoflowSettings.getCountry();
        if (country != null) {
            for (String nation : SPECIAL_NATIONS) {
                if (nation.equalsIgnoreCase(country)) {
                    return true;
                }
            }
        }
        return false;
    }
}
