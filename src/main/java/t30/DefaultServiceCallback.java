package t30;

import com.uc.datawings.DataWingsEnv;

/**
 * The service callback of a debug build that gave none: enabled while the SDK runs in debug mode.
 */
public final class DefaultServiceCallback implements DataWingsEnv.InitOptions.ServiceCallback {
    @Override
    public boolean isEnabled() {
        DataWingsEnv.GlobalState state = DataWingsEnv.getGlobalState();
        return state != null && state.debugMode;
    }
}
