package titlebar;

/**
 * A title bar whose title the screen sets.
 */
public interface TitleBarCallback extends TitleBarView {
    void setTitle(String title);
}
