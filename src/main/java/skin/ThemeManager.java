package skin;

import ij.ResUtils;
import theme.ThemeConfig;

/**
 * The theme the app shows now.
 */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static ThemeConfig getThemeConfig() {
        return new ThemeConfig(ResUtils.isNightMode());
    }
}
