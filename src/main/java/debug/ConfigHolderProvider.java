package debug;

/**
 * Gives the feed's debug tools when a debug build has set them, else null.
 */
public class ConfigHolderProvider {
    /** The one provider of the process. */
    public static final class Holder {
        public static final ConfigHolderProvider INSTANCE = new ConfigHolderProvider();
    }

    private ConfigHolder holder;

    public void set(ConfigHolder holder) {
        this.holder = holder;
    }

    public ConfigHolder get() {
        return holder;
    }
}
