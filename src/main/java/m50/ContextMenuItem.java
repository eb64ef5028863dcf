package m50;

/**
 * One entry of a context menu: the id its callback acts on and its text.
 */
public class ContextMenuItem {
    public int id;
    public String text;
}
