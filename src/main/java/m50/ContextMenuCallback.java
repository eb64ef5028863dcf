package m50;

/**
 * Hears a context menu being shown, an entry chosen, and the menu closing.
 */
public interface ContextMenuCallback {
    void onMenuShown();

    void onMenuItemSelected(ContextMenuItem item, Object data);

    void onMenuDismissed();
}
