package wapaths;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Paths of the statistics store.
 */
public final class WaPaths {
    /** Name of the statistics store's configuration file. */
    public static final String config = "wa_config";

    private WaPaths() {
    }

    /** The directory under which the statistics store keeps its "wa" directory. */
    public static String getRootPath() {
        return ContextHolder.appContext.getApplicationInfo().dataDir;
    }
}
