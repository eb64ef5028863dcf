package setting;

import com.uc.framework.uac.impl.ContextHolder;

import android.content.Context;
import android.content.SharedPreferences;

import settings.SettingsStore;

/**
 * Moves settings kept under old names to the settings store, once, before the main window reads
 * them: the preferences file "settings" of older versions.
 */
public class SettingMigrator {
    public synchronized void syncSettingMigration() {
        SharedPreferences old = ContextHolder.appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (old.getAll().isEmpty()) {
            return;
        }
        SettingsStore store = SettingsStore.getInstance();
        for (java.util.Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            if (store.getString(entry.getKey()).isEmpty()) {
                store.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        store.save();
        old.edit().clear().commit();
    }
}
