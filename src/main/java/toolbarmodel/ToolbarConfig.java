package toolbarmodel;

import java.util.List;

/**
 * How a reader window's title bar looks: its style ("theme", "transparent", "gradient",
 * "maxwindow" or the default), whether the title is centered or hidden, and its items.
 */
public class ToolbarConfig {
    public String style;
    public boolean titleCentered;
    public boolean hidden;
    public List<ToolbarItem> items;
}
