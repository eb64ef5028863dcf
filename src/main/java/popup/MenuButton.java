package popup;

/**
 * A reader window's menu button: its state (8 for pages opened with extra data), whether the user
 * is signed in, and whether it offers to leave all reader windows at once.
 */
public interface MenuButton {
    void setState(int state);

    void setLoggedIn(boolean loggedIn);

    void showQuickExit(boolean show);
}
