package titlebar;

/**
 * The title bar of a reader window: its title, back and close buttons and the item views that
 * the window's toolbar config lists.
 */
public interface TitleBar extends TitleBarView {
    void setTitle(String title);

    /** Shows or hides the close button. */
    void setCloseVisible(boolean visible);

    /** Marks the page as saved to (or removed from) the favorites. */
    void setFavorite(boolean favorite);

    void hideTitle(int animation);

    void onThemeChanged();
}
