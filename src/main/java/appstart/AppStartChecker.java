package appstart;

import android.content.Intent;

import startup.CrashSdkBridge;

/**
 * Sees every activity start from the application context; the last one goes into crash reports.
 */
public final class AppStartChecker {
    private AppStartChecker() {
    }

    public static void onStartActivity(Intent intent) {
        String target = intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getAction();
        CrashSdkBridge.getCrashApi().addHeaderInfo("last_start", String.valueOf(target));
    }
}
