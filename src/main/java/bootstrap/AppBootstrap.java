package bootstrap;

import android.app.Application;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The very first step of every process: makes the application context known to the code that
 * has none of its own.
 */
public final class AppBootstrap {
    public static volatile boolean debug;

    private AppBootstrap() {
    }

    public static void init(Application application, boolean debugBuild) {
        ContextHolder.appContext = application;
        ContextHolder.context = application;
        debug = debugBuild;
    }
}
