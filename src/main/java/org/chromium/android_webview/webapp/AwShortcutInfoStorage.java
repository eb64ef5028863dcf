/*
 * Stores per-URL shortcut and banner state as small JSON records in a private SharedPreferences
 * file, and decides from the latest record whether to show the shortcut banner. The "tp" field
 * holds the event type, "ct" a counter and "tm" a timestamp. Each record method logs a stat,
 * builds a new record through buildRecord and overwrites the previous value under that key, so
 * only the last event per key is kept. shouldShowBanner, called from native, reads that record and
 * applies timing rules per type, with thresholds from list control or global settings. The static
 * fields permissionGranted and bannerShownMap are shared by these methods, and getSharedPrefs
 * creates the map lazily.
 */
package org.chromium.android_webview.webapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.uc.core.stat.StatsUtil;

import java.util.HashMap;

import org.chromium.base.ContextUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.base.global_settings.ListControlManager;
import org.chromium.base.helper.SystemProperties;
import org.json.JSONException;
import org.json.JSONObject;

@JNINamespace("android_webview::uc")
public class AwShortcutInfoStorage {
  private static final String PREF_NAME = "webapp_shortcut_info";
  private static final String KEY_PERMISSION = "webapp_show_permission";
  private static SharedPreferences sharedPreferences;
  // Result of the last shortcut permission check, reset when a banner is shown.
  private static Boolean permissionGranted = false;

  private static HashMap<String, Boolean> bannerShownMap;

  // Record types: 1 install, 2 banner shown, 4 banner rejected, 8 visit, 16 permission requested.
  private static JSONObject buildRecord(int type, String url) {
    // Builds the next record for a key from its stored value, which is read here but not written.
    JSONObject countRecord = new JSONObject();
    int record = 0;
    try {
      // A visit record carries only a counter: a stored {"tp":8,"ct":2} gives ct 3, and no stored
      // value gives ct 1.
      if (type == 8) {
        String rcd = getSharedPrefs().getString(url, "");
        if (!TextUtils.isEmpty(rcd)) {
          JSONObject lastState = new JSONObject(rcd);
          // A record without "tp" is treated as a visit.
          int lastType = lastState.optInt("tp", 8);
          if (lastType != 8) {
            // not a visit record, visits are no longer counted
            return null;
          }
          record = lastState.optInt("ct", 0);
        }
        countRecord.put("ct", record + 1);
      } else {
        // Non-visit records carry the current time, which shouldShowBanner uses to measure elapsed
        // days.
        countRecord.put("tm", System.currentTimeMillis());
        if (type == 2
            || type == 16) {
          String rcd = getSharedPrefs().getString(url, "");
          if (!TextUtils.isEmpty(rcd)) {
            JSONObject lastState = new JSONObject(rcd);
            int shownCount = lastState.optInt("ct", 0);
            int lastType = lastState.optInt("tp", 8);
            // For banner-shown and permission records, ct counts consecutive events of the same
            // type: a prior {"tp":2,"ct":2} gives 3, while a prior visit record restarts at 1.
            // With no stored value, no "ct" is written.
            if (lastType != type) {
              shownCount = 0;
            }
            countRecord.put("ct", shownCount + 1);
          }
        }
      }
      countRecord.put("tp", type);
      return countRecord;
    } catch (JSONException e) {
    }
    // A stored value that fails to parse yields null, and callers then save nothing.
    return null;
  }

  public static void recordUrlEvent(String url) {
    if (TextUtils.isEmpty(url)) return;
    final int len = url.length();
    WebappStatsLogger.getInstance();
    // Only the first 100 characters are logged, under stat type 128.
    WebappStatsLogger.URLStatsLog(128, len > 100 ? url.substring(0, 100) : url);
  }

  public static void recordInstall(String key, String url) {
    WebappStatsLogger.getInstance();
    WebappStatsLogger.URLStatsLog(1, url);
    WebappStatsLogger.getInstance();
    // The count is taken before saveRecord runs, so a key that is new in this call is not yet
    // included.
    WebappStatsLogger.CountStatsLog(1, getSharedPrefs().getAll().size());
    saveRecord(key);
  }

  public static boolean isBannerSupported() {
    ShortcutSupportChecker.ShortcutSupportResult result =
        ShortcutSupportChecker.getInstance().checkSupport(ContextUtils.getApplicationContext());
    if (result.determined) {
      return !result.denied;
    }
    ShortcutSupportChecker checker = ShortcutSupportChecker.getInstance();
    // Unsupported unless the system property is set, the checker recognises the ROM, or the
    // manufacturer matches one of the listed names.
    if (TextUtils.isEmpty(SystemProperties.get("ro.build.version.emui"))
        && !checker.isSupportedRom()
        && !"OPPO".equalsIgnoreCase(Build.MANUFACTURER)
        && !"VIVO".equalsIgnoreCase(Build.MANUFACTURER)
        && !"NUBIA".equalsIgnoreCase(Build.MANUFACTURER)
        && !"ZTE".equalsIgnoreCase(Build.MANUFACTURER)) {
      return false;
    }

    // A grant from the last launcher query skips the counter check until recordBannerShown clears
    // it.
    if (permissionGranted) {
      return true;
    }

    // No permission record means supported. Otherwise the banner is supported while ct is at or
    // below the setting: with a limit of 2, ct 1 and 2 pass and ct 3 fails. A missing "ct" reads
    // as 0, and bad JSON gives false.
    final String permissionStr = getSharedPrefs().getString(KEY_PERMISSION, "");
    if (!TextUtils.isEmpty(permissionStr)) {
      try {
        JSONObject permissionState = new JSONObject(permissionStr);
        int permissionCount = permissionState.optInt("ct", 0);
        if (permissionCount <= GlobalSettings.getInstance().getIntValue("crwc_webapp_banner_permission")) {
          return true;
        }
      } catch (JSONException e) {
      }
      return false;
    }

    return true;
  }

  public static void recordPermissionRequest() {
    WebappStatsLogger.getInstance();
    WebappStatsLogger.URLStatsLog(16, "shortcut");
    // Uses KEY_PERMISSION as the storage key, so this counter sits in the same file as the per-URL
    // records.
    JSONObject countRecord = buildRecord(16, KEY_PERMISSION);
    if (countRecord == null) return;
    getSharedPrefs().edit().putString(KEY_PERMISSION, countRecord.toString()).apply();
  }

  public static void recordBannerShown(String key, String url) {
    // Clearing the cached grant makes isBannerSupported fall back to the stored permission
    // counter.
    permissionGranted = false;
    WebappStatsLogger.getInstance();
    WebappStatsLogger.URLStatsLog(2, url);
    JSONObject countRecord = buildRecord(2, key);
    if (countRecord == null) { return; }
    getSharedPrefs().edit().putString(key, countRecord.toString()).apply();
  }

  /**
   * True only when a record exists and parses with "ct" absent or not positive. Install records
   * and a first banner-shown record have no "ct", so they count as first shows. No record or bad
   * JSON gives false.
   */
  public static boolean isFirstShow(String key) {
    final String record = getSharedPrefs().getString(key, "");
    if (!TextUtils.isEmpty(record)) {
      try {
        JSONObject lastState = new JSONObject(record);
        int visitTimes = lastState.optInt("ct", 0);
        if (visitTimes <= 0) {
          return true;
        }
      } catch (JSONException e) {
      }
    }
    return false;
  }

  public static SharedPreferences getPreferences() {
    return getSharedPrefs();
  }

  public static void startShortcutTask(String key) {
    new ShortcutStartTask(key).execute();
  }

  public static void recordBannerRejected(String key, String url) {
    WebappStatsLogger.getInstance();
    WebappStatsLogger.URLStatsLog(4, url);
    JSONObject countRecord = buildRecord(4, key);
    if (countRecord == null) return;
    getSharedPrefs().edit().putString(key, countRecord.toString()).apply();
  }

  @CalledByNative
  public static boolean checkNeedUpdateSplashImage(String key, String url) {
    // The map is null until getSharedPrefs has run once.
    if (bannerShownMap == null ) {
      return false;
    }
    boolean ret = false;
    // Returns true once per key marked by shouldShowBanner and then flips the flag. The key stays
    // in the map, which also stops shouldShowBanner from requesting info for that key again.
    if (bannerShownMap.containsKey(key)) {
      if (bannerShownMap.get(key).booleanValue() == true) {
        bannerShownMap.put(key, false);
        ret = true;
      }
    }
    return ret;
  }

  public static int getBannerTriggerCount(String url) {
    return getBannerTriggerParam(url);
  }

  /**
   * Synchronized lazy setup that also creates bannerShownMap, so any caller that has gone through
   * preferences sees a non-null map.
   */
  private static synchronized SharedPreferences getSharedPrefs() {
    if (sharedPreferences == null) {
      sharedPreferences = ContextUtils.getApplicationContext()
                                  .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
      bannerShownMap = new HashMap<String, Boolean>();
    }
    return sharedPreferences;
  }

  public static void recordBannerClosed(String key, String url) {
    WebappStatsLogger.getInstance();
    WebappStatsLogger.URLStatsLog(32, url);
    // The stored record is left unchanged here; only the background task is started.
    startShortcutTask(key);
  }

  public static JSONObject getCountRecord(String url) {
    // Returns the next visit record without saving it, or null when the last record is not a
    // visit.
    return buildRecord(8, url);
  }

  private static void saveRecord(String key) {
    JSONObject countRecord = buildRecord(1, key);
    if (countRecord == null) {
      return;
    }
    getSharedPrefs().edit().putString(key, countRecord.toString()).apply();
  }

  private static int getBannerTriggerParam(String url) {
    // A non-negative per-URL list value takes precedence over the global trigger setting.
    int ret = ListControlManager.getInstance().getWebappBannerTriggerParam(url);
    if (ret >= 0) {
      return ret;
    }
    return GlobalSettings.getInstance().getIntValue("crwc_webapp_banner_triger");
  }

  @CalledByNative
  public static void recordEvent(String url, int type, String host) {
    // The type argument is not used; only host and url reach the task.
    new ShortcutEventRecordTask(host, url).execute();
  }

  @CalledByNative
  public static boolean shouldShowBanner(String url, String domain) {
    // Domains for which the blacklist lookup returns 0 get no banner.
    if (!TextUtils.isEmpty(domain) && GlobalSettings.getInstance().isResourceAccessible("webapp_banner_blacklist", domain) == 0) {
      return false;
    }
    if (!ShortcutSupportChecker.isEnabled()) {
      return false;
    }
    final String record = getSharedPrefs().getString(url, "");
    // Without a record, the banner shows only when the trigger threshold is 0.
    if (TextUtils.isEmpty(record)) {
      // no record, check if need shown
      return getBannerTriggerParam(domain) == 0;
    }

    try {
      JSONObject lastState = new JSONObject(record);
      // A missing "tp" defaults to 0 here and falls through to the default branch.
      int lastType = lastState.optInt("tp", 0);
      switch (lastType) {
        case 1: {
          boolean isUserInteracted = lastState.optBoolean("ui", false);
          long installTime = lastState.optLong("tm", 0);
          // Settings at or below 0.01 become 1 day, and 8.64E07 is the number of milliseconds in a
          // day. A value of 2 waits more than 172,800,000 ms after install.
          float checkTime = GlobalSettings.getInstance().getFloatValue("crwc_webapp_banner_iconcheck");
          if (checkTime <= 0.01) {
            checkTime = 1;
          }
          // install icon check
          if (installTime > 0 && System.currentTimeMillis() - installTime > checkTime * 8.64E07F) {
            // Resaving refreshes "tm", so the launcher check repeats only after another full
            // interval.
            saveRecord(url);
            ShortcutPermissions.PermissionResult result =
                AwShortcutHelper.queryLauncherPermission(ContextUtils.getApplicationContext());
            if (result.found) {
              WebappStatsLogger.getInstance();
              StatsUtil.web_app_se stat = new StatsUtil.web_app_se();
              stat.domain = TextUtils.isEmpty(domain) ? "Unkown" : domain;
              stat.state = result.granted ? 0 : 1;
              stat.commit();
              // Updated only when the permission was found; otherwise the earlier cached value is
              // returned.
              permissionGranted = result.granted;
            }
            return permissionGranted;
          } else if (!isUserInteracted && !bannerShownMap.containsKey(url)) {
            bannerShownMap.put(url, true);
            AwShortcutHelper.requestShortcutInfo(url, domain);
          }
          return false;
        }
        case 2: {
          // banner shown every...day
          long lastShownTime = lastState.optLong("tm", 0);
          // The wait grows with consecutive shows: ct is clamped to 1..3 and the interval is ct ×
          // checkTime × 5 days. For example, checkTime 1 with ct 2 waits 10 days, and ct 5 is
          // clamped to 3, giving 15 days.
          int visitCount = lastState.optInt("ct", 1);
          if (lastShownTime > 0) {
            if (visitCount > 3 ) {
              visitCount = 3;
            }
            if (visitCount <= 0) {
              visitCount = 1;
            }
            float checkTime = ListControlManager.getInstance().getWebappBannerShowParam(domain);
            // The negated comparison also catches NaN.
            if (!(checkTime >= 0)) {
              checkTime = GlobalSettings.getInstance().getFloatValue("crwc_webapp_banner_show");
            }
            if (checkTime <= 0) {
              checkTime = 1;
            }
            if (System.currentTimeMillis() - lastShownTime > visitCount * checkTime * 5.0F * 8.64E07F) {
              return true;
            }
          }
          break;
        }
        case 4: {
            // banner rejected every...day
            long rejectedTime = lastState.optLong("tm", 0);
            float checkTime = ListControlManager.getInstance().getWebappBannerRejectParam(domain);
            if (!(checkTime >= 0)) {
              checkTime = GlobalSettings.getInstance().getFloatValue("crwc_webapp_banner_reject");
            }
            if (checkTime <= 0) {
              checkTime = 1;
            }
            // After a rejection the wait is checkTime × 90 days, so a setting of 1 waits 90 days.
            if (rejectedTime > 0 && System.currentTimeMillis() - rejectedTime > checkTime * 90.0F * 8.64E07F) {
              return true;
            }
            break;
        }
        case 8: {
          // show banner once the visit count reaches the trigger value
          int visitCount = lastState.optInt("ct", 0);
          // A trigger of 3 shows the banner once the stored visit count reaches 3.
          if (visitCount >= getBannerTriggerParam(domain)) {
            return true;
          }
          break;
        }
        default:
          break;
      }
    } catch (JSONException e) {
    }
    return false;
  }
}
