package themeadapter;

/**
 * A list adapter whose items restyle when the theme changes.
 */
public interface ThemeAdapter {
    void onThemeChanged();
}
