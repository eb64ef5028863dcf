package bd;

import com.tmall.wireless.vaf.framework.VafContext;
import com.uc.framework.uac.impl.ContextHolder;

import qd.WidgetHolder;

/**
 * The feed's virtual-view engine, on the application context; any template node that is no
 * layout is one of the feed's widgets.
 */
public class VafManager {
    public final VafContext vafContext;

    private VafManager() {
        vafContext = new VafContext(ContextHolder.appContext);
        vafContext.setDefaultBuilder(WidgetHolder.BUILDER);
    }

    public static final class Holder {
        private static VafManager sInstance;

        public static synchronized VafManager getInstance() {
            if (sInstance == null) {
                sInstance = new VafManager();
            }
            return sInstance;
        }
    }
}
