package exposure;

/**
 * A view or controller that restyles itself when the theme changes.
 */
public interface ExposureAware {
    void onThemeChanged();
}
