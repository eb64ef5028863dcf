package df0;

/**
 * Settings of the ad objects (pool sizes, recycling), in their own preferences file.
 */
public class AdConfig extends ConfigStore {
    public AdConfig() {
        super("union_ad_config");
    }
}
