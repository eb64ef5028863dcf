package settings;

import prefs.PreferenceStore;

/**
 * The SDK's own records (start count, last start), in "union_settings".
 */
public class SdkSettings extends PreferenceStore {
    public SdkSettings() {
        super("union_settings");
    }
}
