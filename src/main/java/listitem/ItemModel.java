package listitem;

/**
 * One row of a settings list: its kind (1 a switch), its group, the key of its setting, the key
 * its changes are counted under, its title and summary, its value (null: kept by the list's
 * settings) and the theme name of its icon.
 */
public class ItemModel {
    public final int type;
    public final byte group;
    public final String key;
    public final String statKey;
    public final String title;
    public final String summary;
    public final Object value;
    public final String icon;

    public ItemModel(int type, byte group, String key, String statKey, String title, String summary,
            Object value, String icon) {
        this.type = type;
        this.group = group;
        this.key = key;
        this.statKey = statKey;
        this.title = title;
        this.summary = summary;
        this.value = value;
        this.icon = icon;
    }
}
