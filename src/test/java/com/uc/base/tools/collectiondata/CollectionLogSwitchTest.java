package com.uc.base.tools.collectiondata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import com.uc.sdk.ulog.ULogManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsStore;
import switches.SwitchConfig;

@RunWith(RobolectricTestRunner.class)
public class CollectionLogSwitchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action, String key, String value) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int fileLogLevel() throws Exception {
        Field level = ULogManager.class.getDeclaredField("sLevel");
        level.setAccessible(true);
        return level.getInt(null);
    }

    @Test
    public void remoteCommandsSetLevelSwitchAndDeviceName() throws Exception {
        // The switch store is a singleton; let it open this test's application's preferences.
        Field instance = SwitchConfig.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        send("com.MelvaLor.CollectionLog.level.changes", "level", "error");
        assertEquals(Log.ERROR, fileLogLevel());
        send("com.MelvaLor.CollectionLog.level.changes", "level", "LOUD");
        assertEquals(Log.ERROR, fileLogLevel());

        app.getSharedPreferences("switch_config", Context.MODE_PRIVATE).edit().putString("collection_log_switch", "0").commit();
        send("com.MelvaLor.CollectionLog.switch.changes", "x", "");
        assertEquals(Log.VERBOSE + 6, fileLogLevel());
        app.getSharedPreferences("switch_config", Context.MODE_PRIVATE).edit().putString("collection_log_switch", "1").commit();
        send("com.MelvaLor.CollectionLog.switch.changes", "x", "");
        assertEquals(Log.ERROR, fileLogLevel());

        send("com.MelvaLor.CollectionLog.dn.changes", "dn", "device42");
        assertEquals("device42", SettingsStore.getInstance().getString("collection_log_dn"));
    }
}
