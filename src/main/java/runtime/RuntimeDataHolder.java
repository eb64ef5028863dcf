package runtime;

import com.welvotro.sdk.base.Params;

/**
 * Values that live as long as the process (e.g. key 2: the SDK startup has run).
 */
public class RuntimeDataHolder {
    public static final RuntimeDataHolder sAppRuntimeData = new RuntimeDataHolder();

    public final Params values = Params.create();
}
