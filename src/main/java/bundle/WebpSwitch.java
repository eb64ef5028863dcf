package bundle;

import config.FeatureSwitch;

/**
 * The switch that keeps the feed on plain images in place of animated webp.
 */
public class WebpSwitch {
    public boolean isEnabled() {
        return FeatureSwitch.isEnabled("webp_bundle_switch");
    }
}
