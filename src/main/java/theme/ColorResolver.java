package theme;

import ij.ResUtils;

/**
 * Colours of the current theme by name, and which theme is on.
 */
public final class ColorResolver {
    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;

    private ColorResolver() {
    }

    public static int getColor(String name) {
        return ResUtils.getColor(name, null);
    }

    public static int getThemeType() {
        return ResUtils.isNightMode() ? THEME_NIGHT : THEME_DAY;
    }
}
