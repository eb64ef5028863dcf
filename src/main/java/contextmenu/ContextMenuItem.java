package contextmenu;

/**
 * One entry of a context menu: its id and title.
 */
public final class ContextMenuItem {
    public final int id;
    public final String title;

    public ContextMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
