package id0;

import android.net.ConnectivityManager;

import com.uc.browser.multiprocess.bgwork.push.LocalPushService;

import ipc.IpcHost;

/**
 * The host of the main process and its modules (made by h00.ServiceFactory).
 */
public final class ServiceConfig extends IpcHost {
    @Override
    protected void registerModules() {
        register(new LocalPushService(this), ConnectivityManager.CONNECTIVITY_ACTION,
                "com.uc.intent.action.app.change", "com.uc.intent.action.msg.poll");
    }
}
