package channel;

/**
 * Kinds of feed channel, by the key the tab config names them with.
 */
public enum ChannelType {
    VIDEO("video");

    private final String key;

    ChannelType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
