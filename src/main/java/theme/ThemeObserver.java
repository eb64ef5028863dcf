package theme;

/**
 * A part of the feed that restyles itself when the app's theme changes.
 */
public interface ThemeObserver {
    void onThemeChanged();
}
