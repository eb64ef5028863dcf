package switches;

import prefs.PreferenceStore;

/**
 * Server-set switches of the SDK ("close", "applist", "stat_switch"), in "union_switch".
 */
public class SwitchPreferences extends PreferenceStore {
    public SwitchPreferences() {
        super("union_switch");
    }
}
