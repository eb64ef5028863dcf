package sdkinit;

import com.uc.channelsdk.activation.export.Bridge;

/**
 * Makes sure the channel SDK is initialised before a module uses it, from the host's start-up
 * state; before the host has started there is nothing to initialise it with, and it stays as it is.
 */
public final class SdkGuard {
    private SdkGuard() {
    }

    public static synchronized void ensureInitialized(core.AppStartupState state) {
        if (Bridge.instance != null || state == null) {
            return;
        }
        Bridge.initialize(state.context, state.channelConfig);
    }
}
