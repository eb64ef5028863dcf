package titlebar;

/**
 * What the back button of a title bar does.
 */
public interface TitleBarNavigator {
    void onBack();
}
