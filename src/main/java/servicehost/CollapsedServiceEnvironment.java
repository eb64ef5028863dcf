package servicehost;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.uc.browser.multiprocess.bgwork.CollapsedIpcService;
import com.uc.browser.multiprocess.bgwork.collapsed.BgServiceRegistry;

import ipc.ServiceEnvironment;

/**
 * The environment of the collapsed background process, shared by its IPC and job services. Its
 * alarms start CollapsedIpcService with the message, so they reach the process even when it is
 * not running.
 */
public final class CollapsedServiceEnvironment extends ServiceEnvironment {
    private static final CollapsedServiceEnvironment sInstance = new CollapsedServiceEnvironment();

    private CollapsedServiceEnvironment() {
    }

    public static CollapsedServiceEnvironment getInstance() {
        return sInstance;
    }

    @Override
    protected void registerModules() {
        BgServiceRegistry.registerAll(this);
    }

    @Override
    protected PendingIntent alarmOperation(int requestCode, Bundle message, int flags) {
        Intent intent = new Intent(getContext(), CollapsedIpcService.class);
        if (message != null) {
            intent.putExtra("startMessege", message);
        }
        return PendingIntent.getService(getContext(), requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
