package theme;

import android.graphics.ColorFilter;

/**
 * The themes by folder: the one in use and the colour filter it lays over drawables. This build
 * ships one theme, "theme/default/", in the app's resources.
 */
public final class ThemeManager {
    public static final String DEFAULT_THEME = "theme/default/";
    private static final String ROOT = "res:";

    /** The folder of the theme in use. */
    public String currentTheme = DEFAULT_THEME;
    /** The filter that the theme in use lays over drawables; none for the default theme. */
    public ColorFilter colorFilter;

    /** Where the files of the theme in the folder are found. */
    public String getThemePath(String folder) {
        return ROOT + folder;
    }

    boolean isShipped(String themePath) {
        return getThemePath(DEFAULT_THEME).equals(themePath);
    }
}
