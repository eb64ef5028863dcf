package w30;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.runtime.RuntimeStates;

/**
 * On each connectivity change, stores the network state in NetworkMonitor and in the runtime
 * states of every stats instance, where the native core reads it.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        int type = info == null ? -1 : info.getType();
        NetworkMonitor.connected = connected;
        NetworkMonitor.networkType = type;
        for (DataWingsEnv env : DataWingsEnv.envs.values()) {
            RuntimeStates states = env.getRuntimeStates();
            states.mIsNetworkConnected = connected;
            states.mNetworkType = type;
        }
    }
}
