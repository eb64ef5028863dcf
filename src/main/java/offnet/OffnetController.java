package offnet;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Offline mode: while on, pages come from what was saved; any user input turns it off.
 */
public final class OffnetController {
    private static final OffnetController sInstance = new OffnetController();

    public static OffnetController getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return ContextHolder.appContext.getSharedPreferences("offnet", Context.MODE_PRIVATE);
    }

    public boolean isOn() {
        return prefs().getBoolean("OFFNET_ON", false);
    }

    public void setState(String key, boolean on) {
        prefs().edit().putBoolean(key, on).apply();
    }
}
