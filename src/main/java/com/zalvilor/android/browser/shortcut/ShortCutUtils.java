/*
 * Adds a browser launcher shortcut through the INSTALL_SHORTCUT broadcast and tracks whether that
 * has been done. createShortcut asks shortcutExists, which queries the launcher's favorites
 * provider. That provider's URI comes from getLauncherFavoritesUri, which looks for a provider
 * guarded by a READ_SETTINGS permission, then tries the home app's own permission, then falls back
 * to a stock authority by SDK level; the result is cached for the process. Separately,
 * hasShortcutBeenCreated and markShortcutCreated keep per-install and per-update flags in a
 * private preferences file, keyed off the package's install and update times.
 */
package com.zalvilor.android.browser.shortcut;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.analytics.stat.OALogger;
import com.zalvilor.android.browser.util.StringUtil;

import java.util.List;
import java.util.regex.Pattern;

public class ShortCutUtils {
    /**
     * getLauncherFavoritesUri always returns a non-empty string, so after the first call completes
     * this value is reused and not recomputed.
     */
    private static String cachedLauncherUri = null;
    private static final String PREF_KEY_FIRST_INSTALL_EXIST = "SHORTCUT_IN_FRIST_INSTALL_EXIST";
    private static final String PREF_KEY_APP_UPDATE_EXIST = "SHORTCUT_IN_APP_UPDATE_EXIST";
    private static final String PREF_KEY_APP_UPDATE_TIME = "SHORTCUT_APP_UPDATE_TIME";
    private static final String PREFS_NAME = "SPACE_SHORTCUT_CONFIG_SP_NAME";

    /**
     * Any exception, such as a missing string resource, is printed and swallowed, so the caller
     * gets no signal of failure.
     */
    public static void createShortcut(Context context, int iconId, int nameId) {
        try {
            Intent shortcut = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            String title = context.getResources().getString(nameId);
            final Intent intent = new Intent(context, BrowserActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 是否运行重复创建
            shortcut.putExtra("duplicate", false);
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                    .fromContext(context.getApplicationContext(), iconId);
            // 名字
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            // 图标
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            // 设置意图
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

            // The broadcast is sent only when no favorite with the same title is found. Analytics
            // get event 1 when the broadcast is sent and event 2 when it is skipped.
            if (!shortcutExists(context, title, intent)) {
                context.sendBroadcast(shortcut);
                OALogger.logShortcutEvent(1);
            } else {
                OALogger.logShortcutEvent(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 该功能需要添加{@code<uses-permission android:name="com.android.launcher.permission.READ_SETTINGS" />} 权限后才能使用
     * */
    public static boolean shortcutExists(Context context, String title, Intent intent) {
        // Matches on title only, so the intent argument does not affect the result. Returns false
        // for a null context, an empty title, an unresolved URI or any query error.
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        if (TextUtils.isEmpty(cachedLauncherUri)) {
            cachedLauncherUri = getLauncherFavoritesUri(context);
        }
        boolean result = false;
        ContentResolver contentResolver = context.getContentResolver();
        if (!TextUtils.isEmpty(cachedLauncherUri)) {
            try {
                Uri uri = Uri.parse(cachedLauncherUri);
                Cursor c = contentResolver.query(uri, new String[]{"title", "iconResource"},
                        "title=? ", new String[]{title}, null);

                if (c != null && c.getCount() > 0) {
                    result = true;
                } else {
                    result = false;
                }

                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (Exception e) {
                Log.e("isShortCutExist", e.getMessage());
            }
        }
        return result;
    }

    public static String getLauncherAuthority(Context context) {
        return findLauncherAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * Scans the providers of every installed package for one whose read or write permission equals
     * the given string. It returns that provider's authority only if its read permission also
     * matches .*launcher.*READ_SETTINGS; for example, a read permission of
     * com.android.launcher.permission.READ_SETTINGS passes. An empty permission, no match or any
     * exception gives an empty string.
     */
    public static String findLauncherAuthority(Context context, String launcherPermissionString) {
        String authority = "";
        if (TextUtils.isEmpty(launcherPermissionString)) {
            return authority;
        }

        String permissionReadSetting = "READ_SETTINGS";
        String targetPermission;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager
                    .getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packages == null) {
                return authority;
            }

            for (PackageInfo pinfo : packages) {
                ProviderInfo[] providers = pinfo.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (launcherPermissionString.equals(provider.readPermission)
                                || launcherPermissionString.equals(provider.writePermission)) {
                            // A provider that matches the permission but fails the pattern is
                            // passed over, and scanning continues with the next provider.
                            authority = provider.authority;
                            String pattern = ".*launcher.*" + permissionReadSetting;
                            if (!StringUtil.isEmpty((CharSequence) authority)
                                    && Pattern.matches(pattern, provider.readPermission)) {
                                authority = provider.authority;
                                return authority;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A resolved home activity in the android package is treated as no specific home app and
     * yields an empty string, as does no resolution at all.
     */
    public static String getHomePackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                return "";
            } else {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return "";
    }

    public static String getLauncherFavoritesUri(Context context) {
        String authority = getLauncherAuthority(context);
        if (authority == null || authority.trim().equals("")) {
            String homePackageName = getHomePackageName(context);
            authority = findLauncherAuthority(context, homePackageName + ".permission.READ_SETTINGS");
        }
        if (TextUtils.isEmpty(authority)) {
            if (Build.VERSION.SDK_INT < 9) {
                authority = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < 19) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    /**
     * Returns -1 when the package info lookup fails, as getLastUpdateTime does.
     */
    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = -1;
        try {
            firstInstallTime = getPackageInfo2(context).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static PackageInfo getPackageInfo2(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static long getLastUpdateTime(Context context) {
        long lastUpdateTime = -1;
        try {
            PackageInfo packageInfo = getPackageInfo2(context);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * Fresh means the package has never been updated, shown by equal install and update times. If
     * the lookup fails, it still reports true.
     */
    public static boolean isFreshInstall(Context context) {
        boolean isFresh = true;
        try {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo.lastUpdateTime == packageInfo.firstInstallTime) {
                isFresh = true;
            } else {
                isFresh = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isFresh;
    }

    public static boolean hasShortcutBeenCreated(Context context) {
        boolean rc = false;
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // After an update, the flag counts only if it was saved for the current update time, so
        // each new update resets the answer. For example, a stored time of 1000 against a current
        // 2000 yields false.
        if (isFreshInstall(context)) {
            rc = sp.getBoolean(PREF_KEY_FIRST_INSTALL_EXIST, false);
        } else {
            boolean updateExist = sp.getBoolean(PREF_KEY_APP_UPDATE_EXIST, false);
            long lastUpdateTime = sp.getLong(PREF_KEY_APP_UPDATE_TIME, -1);
            Log.e("browserdd", lastUpdateTime + "==" + getLastUpdateTime(context));
            rc = updateExist && lastUpdateTime == getLastUpdateTime(context);
        }
        return rc;
    }

    /**
     * Writes the flag that hasShortcutBeenCreated reads for the same install state. After an
     * update it also stores the current update time, so a later update makes the flag stale.
     */
    public static boolean markShortcutCreated(Context context) {
        boolean rc = false;
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (!isFreshInstall(context)) {
            editor.putBoolean(PREF_KEY_APP_UPDATE_EXIST, true);
            editor.putLong(PREF_KEY_APP_UPDATE_TIME, getLastUpdateTime(context));
        } else {
            editor.putBoolean(PREF_KEY_FIRST_INSTALL_EXIST, true);
        }

        // apply writes asynchronously and exists from SDK 9, so older versions use the blocking
        // commit.
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
        return rc;
    }
}
