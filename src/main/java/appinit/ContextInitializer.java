package appinit;

import android.app.Application;

import com.uc.GlobalConst;
import com.uc.framework.uac.impl.ContextHolder;

/**
 * Makes the application context and its data directory known in processes whose early start
 * was cut short before they were set.
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void init(Application application) {
        if (ContextHolder.appContext == null) {
            ContextHolder.appContext = application;
            ContextHolder.context = application;
        }
        if (GlobalConst.gDataDir == null) {
            GlobalConst.gDataDir = application.getApplicationInfo().dataDir;
        }
    }
}
