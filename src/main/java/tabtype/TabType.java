package tabtype;

/**
 * The kinds of tab of the feed's home, by the name deeplinks use.
 */
public enum TabType {
    HOME("home"), VIDEO("video"), FOLLOW("follow"), ME("me");

    private final String key;

    TabType(String key) {
        this.key = key;
    }

    /** The tab of the name, ignoring case; HOME for an unknown name. */
    public static TabType parse(String name) {
        for (TabType type : values()) {
            if (type.key.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return HOME;
    }
}
