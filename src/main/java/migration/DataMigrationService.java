package migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.uc.browser.internaldex.UCInternalDexLoader;
import com.uc.framework.uac.impl.ContextHolder;

import java.io.File;

import dispatch.EventDispatcher;
import fileutil.IoFileUtils;

/**
 * Moves the app's data over an upgrade, in the background: the internal dexes extracted by the
 * old version are dropped so the new version extracts its own, and the version is remembered.
 */
public class DataMigrationService {
    public void asynProcessDataMigration() {
        EventDispatcher.execute(this::migrate);
    }

    synchronized void migrate() {
        Context context = ContextHolder.appContext;
        long version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.getLongVersionCode();
        } catch (Exception e) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("data_migration", Context.MODE_PRIVATE);
        long last = prefs.getLong("version", -1L);
        if (last == version) {
            return;
        }
        if (last != -1L) {
            IoFileUtils.deleteFile(new File(context.getApplicationInfo().dataDir, UCInternalDexLoader.INTERNAL_DEX_DIR_PATH));
        }
        prefs.edit().putLong("version", version).commit();
    }
}
