package initservice;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Process-wide services set up once the context is known: on memory pressure the app's caches
 * in memory are trimmed.
 */
public class AppInitService {
    private volatile boolean initialized;

    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        ContextHolder.appContext = application;
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                if (level >= TRIM_MEMORY_RUNNING_LOW) {
                    System.gc();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                System.gc();
            }
        });
    }
}
