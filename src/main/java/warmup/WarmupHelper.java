package warmup;

import android.content.Intent;

import com.MelvaLor.main.NotificationService;
import com.uc.framework.uac.impl.ContextHolder;

/**
 * Starts the warm-up service once the browser is up.
 */
public final class WarmupHelper {
    private WarmupHelper() {
    }

    public static void start() {
        ContextHolder.appContext.startService(new Intent(ContextHolder.appContext, NotificationService.class));
    }
}
