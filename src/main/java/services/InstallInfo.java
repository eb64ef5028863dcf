package services;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.framework.uac.impl.ContextHolder;

import java.util.HashSet;

import config.ConfigCenter;

/**
 * Whether this start is the first after a new install or after an update, and the config keys
 * that changed since the feed asked last.
 */
public class InstallInfo implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String KEY_UPDATE_TIME = "iflow_install_update_time";
    private final boolean newInstall;
    private final boolean replaceInstall;
    private final HashSet<String> pendingKeys = new HashSet<String>();

    public InstallInfo() {
        long updateTime = 0;
        long installTime = 0;
        Context context = ContextHolder.appContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            updateTime = info.lastUpdateTime;
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            updateTime = 0;
        }
        long stored = ArkSettingFlags.getLong(0L, KEY_UPDATE_TIME);
        newInstall = stored == 0 && installTime == updateTime;
        replaceInstall = stored != updateTime && !newInstall;
        ArkSettingFlags.setLongValue(KEY_UPDATE_TIME, updateTime, true);
        ConfigCenter.getInstance().addListener(this);
    }

    public boolean isNewInstall() {
        return newInstall;
    }

    public boolean isReplaceInstall() {
        return replaceInstall;
    }

    /** The keys changed since the last call; the set is then emptied. */
    public synchronized HashSet<String> getPendingKeys() {
        HashSet<String> keys = new HashSet<String>(pendingKeys);
        pendingKeys.clear();
        return keys;
    }

    @Override
    public synchronized void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        pendingKeys.add(key);
    }
}
