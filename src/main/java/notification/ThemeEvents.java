package notification;

/**
 * Ids of the theme's events on the event center.
 */
public final class ThemeEvents {
    /** The theme (day or night) changed; views read their colours again. */
    public static final int THEME_CHANGED = 2;

    private ThemeEvents() {
    }
}
