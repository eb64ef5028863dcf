package gb0;

/**
 * How a tab shows in the tab bar: its title.
 */
public class TabInfo {
    public String title;
}
