package host;

import com.uc.datawings.DataWingsEnv;

/**
 * A host listener that is told of the stats SDK's errors.
 */
public interface HostErrorListener extends DataWingsEnv.InitOptions.Listener {
    void onError(Throwable error);
}
