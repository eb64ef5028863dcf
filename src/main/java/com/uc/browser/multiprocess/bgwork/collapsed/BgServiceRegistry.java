package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.multiprocess.bgwork.AdPreloadService;

import java.util.ArrayList;

import id0.BgServiceContext;

import servicehost.CollapsedServiceEnvironment;

/**
 * The modules of the collapsed background process, with the broadcasts each of them handles.
 * Modules that are RefreshListeners are told when the setting flags change.
 */
public final class BgServiceRegistry {
    public interface RefreshListener {
        void onRefresh();
    }

    private static final ArrayList<RefreshListener> sListeners = new ArrayList<>();
    private static final SharedPreferences.OnSharedPreferenceChangeListener sFlagsListener = (prefs, key) -> {
        for (RefreshListener listener : new ArrayList<>(sListeners)) {
            listener.onRefresh();
        }
    };

    private BgServiceRegistry() {
    }

    public static void registerAll(CollapsedServiceEnvironment env) {
        BgServiceContext sc = env.getServiceContext();
        sListeners.clear();
        String connectivity = ConnectivityManager.CONNECTIVITY_ACTION;
        env.register(new AdPreloadService(env));
        env.register(new AppLinkSwitchService(env),
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_REPLACED);
        env.register(new AppListStatsService(env), Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED);
        env.register(new CricketBackgroundService(env), connectivity);
        env.register(new FacebookEntryService(sc));
        FootBallBackgroundService football = new FootBallBackgroundService(sc);
        env.register(football, connectivity);
        sListeners.add(football);
        env.register(new HotfixService(sc));
        env.register(new OfflinePushService(sc), Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT);
        env.register(new QuickSearchBgService(sc), Intent.ACTION_SCREEN_ON);
        env.register(new EventsOperationsBackgroundService(sc), Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
        env.register(new VerifyDebugPermissionService(sc), connectivity);
        env.register(new ZombieUserStatsBgService(sc));
        SettingFlags.prefs.registerOnSharedPreferenceChangeListener(sFlagsListener);
    }
}
