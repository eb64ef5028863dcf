package optimize;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops the finalizer watchdog, which kills the process when one finalizer runs long.
 */
public class FinalizerOpt extends OptTask {
    public FinalizerOpt(String key) {
        super(key, 2);
    }

    @Override
    public void apply(Context context) throws Exception {
        Class<?> watchdog = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
        Field instance = watchdog.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object daemon = instance.get(null);
        Method stop = watchdog.getSuperclass().getDeclaredMethod("stop");
        stop.setAccessible(true);
        stop.invoke(daemon);
    }
}
