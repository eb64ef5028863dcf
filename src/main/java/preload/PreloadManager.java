package preload;

import com.MelvaLor.model.SettingFlags;

import dispatch.EventDispatcher;
import settings.SettingsStore;

/**
 * Reads the settings files in the background at start, so that the first reads on the main
 * thread find them loaded.
 */
public final class PreloadManager {
    private PreloadManager() {
    }

    public static void start() {
        EventDispatcher.execute(() -> {
            SettingFlags.hasKey("preload");
            SettingsStore.getInstance().getString("preload");
        });
    }
}
