package theme;

/**
 * A theme to take the feed's resources in: the night theme darkens them.
 */
public class ThemeConfig {
    public final boolean night;

    public ThemeConfig(boolean night) {
        this.night = night;
    }
}
