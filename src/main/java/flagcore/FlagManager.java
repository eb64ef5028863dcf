package flagcore;

import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * Reads the feed's local flags through the provider set at start-up.
 */
public final class FlagManager {
    private static UacTaskFactory provider;

    private FlagManager() {
    }

    public static void setProvider(UacTaskFactory flagProvider) {
        provider = flagProvider;
    }
}
