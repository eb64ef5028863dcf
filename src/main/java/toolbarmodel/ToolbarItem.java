package toolbarmodel;

/**
 * One item of a title bar: its type ("favo_item", "menu_item", "subscribe_item"...) and the
 * name of its icon.
 */
public class ToolbarItem {
    public String type;
    public String icon;
}
