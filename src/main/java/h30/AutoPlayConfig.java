package h30;

import android.content.Context;
import android.net.ConnectivityManager;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Whether moving pictures play by themselves: only on unmetered networks (such as Wi-Fi).
 */
public final class AutoPlayConfig {
    private static final AutoPlayConfig sInstance = new AutoPlayConfig();

    public static AutoPlayConfig getInstance() {
        return sInstance;
    }

    public boolean isDisabled() {
        ConnectivityManager manager = (ConnectivityManager) ContextHolder.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null || manager.isActiveNetworkMetered();
    }
}
