package processhost;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.uc.browser.multiprocess.resident.business.PushGCMService;
import com.uc.browser.multiprocess.resident.business.PushWarmbootService;
import com.uc.browser.multiprocess.resident.business.ResidentServiceSyncModel;

import ipc.IpcHost;

/**
 * The host of the resident (daemon) process and its modules.
 */
public final class ProcessModelRegistry extends IpcHost {
    /** The app's processes, as a message names the one it is for. */
    public enum Kind {
        MAIN, COLLAPSED, RESIDENT
    }

    private static final ProcessModelRegistry sInstance = new ProcessModelRegistry();

    /** True until the resident service has recorded why the process was started. */
    public boolean pendingStart = true;

    private ProcessModelRegistry() {
    }

    public static ProcessModelRegistry getInstance() {
        return sInstance;
    }

    @Override
    protected void registerModules() {
        register(new PushGCMService(this), Intent.ACTION_BOOT_COMPLETED, "com.MelvaLor.intent.action.AwakePush",
                Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED, ConnectivityManager.CONNECTIVITY_ACTION);
        register(new ResidentServiceSyncModel(this));
        register(new PushWarmbootService(this));
    }
}
