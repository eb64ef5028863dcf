package spm;

/**
 * Statistics position codes (spm): the site, page, block and item, joined with dots.
 */
public final class SpmUtils {
    private SpmUtils() {
    }

    public static String build(String site, String page, String block, String item) {
        return site + "." + page + "." + block + "." + item;
    }
}
