package core;

import android.content.Context;

import com.uc.channelsdk.activation.export.ActivationConfig;

/**
 * The host's start-up as the SDKs that start late see it: the application and the channel SDK's
 * configuration (the host's app key and its server url). The host sets it once it has started;
 * null before that.
 */
public final class AppStartupState {
    private static volatile AppStartupState current;

    public final Context context;
    public final ActivationConfig channelConfig;

    public AppStartupState(Context context, ActivationConfig channelConfig) {
        this.context = context;
        this.channelConfig = channelConfig;
    }

    public static AppStartupState current() {
        return current;
    }

    public static void started(AppStartupState state) {
        current = state;
    }
}
