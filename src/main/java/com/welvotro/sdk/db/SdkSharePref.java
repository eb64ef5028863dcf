/*
 * Keeps the SDK's persisted state in the "sdk_pref" SharedPreferences file, with two ways of
 * access. The jar, backup, assets, download and log-switch values are loaded once into fields by
 * the constructor, changed only in memory by their setters, and written back together by commit().
 * The stat switch, per-slot flash-ad values, stats URL and upgrade URL bypass the fields: their
 * setters write straight to the preferences through the update*Config helpers, and their getters
 * read the preferences on every call. One shared instance is reached through getInstance().
 */
package com.welvotro.sdk.db;

import android.content.SharedPreferences;

import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.SdkApplication;

import t5.JsTagDecoder;

public class SdkSharePref {

    private static final String TAG = "SdkSharePre";
    private static final String FILE_NAME = "sdk_pref";
    private static final String KEY_LOCAL_JAR_VERSION_CODE = "local_jar_vcode";
    private static final String KEY_LOCAL_JAR_VERSION_NAME = "local_jar_vname";
    private static final String KEY_JAR_SIZE = "jar_size";
    private static final String KEY_JAR_MD5 = "jar_md5";
    private static final String KEY_DY_LOG_SWITCH = "dy_log_switch";
    private static final String APP_ID = "app_id";
    private static final String KEY_LOCAL_JAR_DOWNLOADING_VERSION_CODE = "jar_d_vcode";
    private static final String KEY_LAST_ASSETS_VERSION_CODE = "last_assets_version_code";
    private static final String KEY_LAST_ASSETS_VERSION_NAME = "last_assets_version_name";
    private static final String KEY_DY_JAR_BACKUP_VERSION_NAME = "bk_version_name";
    private static final String KEY_DY_JAR_BACKUP_VERSION_CODE = "bk_version_code";
    private static final String KEY_DY_JAR_BACKUP_SIZE = "bk_size";
    private static final String KEY_DY_JAR_BACKUP_MD5 = "bk_md5";
    private static final String KEY_DY_JAR_BACKUP = "bk";
    private static final String KEY_SDK_ON = "sdk_on";
    public static final String KEY_WA_STAT_URL = "wa_stat_url";
    /**
     * Read bitwise by needStatPerformanceCore (value 8) and needStatPerformanceDetails (value 16);
     * no other bits are checked in this class.
     */
    public static final String KEY_STAT_SWITCH = "stat_switch";  // 监控开关（按位）
    /**
     * The three flash-ad keys are prefixes that get the ad slot id appended, so each slot has its
     * own interval, request time and failure count, e.g. slot "s1" uses "pre_itv_s1".
     */
    public static final String KEY_FLASH_AD_PRELOAD_INTEVAL = "pre_itv_";
    public static final String KEY_FLASH_AD_REQUEST_TIME = "rq_time_";
    public static final String KEY_FLASH_AD_FAIL_COUNT = "fail_cnt_";

    public static final String KEY_UPGRADE_URL = "upgrade_url";  //自更新配置URL

    /**
     * Holder idiom: the instance is created when getInstance() first touches this class, and JVM
     * class initialization makes that creation happen once even with concurrent callers.
     */
    private static final class SingletonHolder {
        public static final SdkSharePref instance = new SdkSharePref();
    }

    /**
     * These initializers are the fallbacks init() passes to the preference getters, so -1 and ""
     * mean the key was never stored; mLastAssetsVersionCode and mLastAssetsVersionName have none,
     * so they fall back to 0 and null.
     */
    private int mJarVersionCode = -1;
    private String mJarVersionName = "";
    private long mJarSize = -1;
    private String mJarCRC = "";
    private String mAppId = "";
    private int mDownloadingVersionCode = -1;
    private int mLastAssetsVersionCode;
    private String mLastAssetsVersionName;
    private boolean mDyLogSwitch;
    private String mBackupVersionName = "";
    private int mBackupVersionCode = -1;
    private long mBackupJarSize = -1;
    private String mBackupJarMD5 = "";
    private boolean mIsSdkOn;
    //备份
    private boolean mDyBackup;
    private SharedPreferences mPref;

    private SdkSharePref() {
        // The file is opened and read during the first getInstance() call, so that call relies on
        // SdkApplication.getSharedPreferences already working.
        mPref = SdkApplication.getSharedPreferences(FILE_NAME);
        init();
    }

    private void init() {
        mJarVersionCode = mPref.getInt(KEY_LOCAL_JAR_VERSION_CODE, mJarVersionCode);
        mJarSize = mPref.getLong(KEY_JAR_SIZE, mJarSize);
        mJarVersionName = mPref.getString(KEY_LOCAL_JAR_VERSION_NAME, mJarVersionName);
        mJarCRC = mPref.getString(KEY_JAR_MD5, mJarCRC);
        mAppId = mPref.getString(APP_ID, mAppId);
        mDownloadingVersionCode = mPref.getInt(KEY_LOCAL_JAR_DOWNLOADING_VERSION_CODE,
                mDownloadingVersionCode);
        mLastAssetsVersionCode = mPref.getInt(KEY_LAST_ASSETS_VERSION_CODE,
                mLastAssetsVersionCode);
        mLastAssetsVersionName = mPref.getString(KEY_LAST_ASSETS_VERSION_NAME,
                mLastAssetsVersionName);
        // Unlike the other flags, the SDK-on flag falls back to true when never stored, while the
        // log switch falls back to false.
        mIsSdkOn=mPref.getBoolean(KEY_SDK_ON,true);
        mDyLogSwitch = mPref.getBoolean(KEY_DY_LOG_SWITCH, false);

        mBackupVersionCode = mPref.getInt(KEY_DY_JAR_BACKUP_VERSION_CODE, mBackupVersionCode);
        mBackupVersionName = mPref.getString(KEY_DY_JAR_BACKUP_VERSION_NAME, mBackupVersionName);
        mBackupJarMD5 = mPref.getString(KEY_DY_JAR_BACKUP_MD5, mBackupJarMD5);
        mBackupJarSize = mPref.getLong(KEY_DY_JAR_BACKUP_SIZE, mBackupJarSize);
        mDyBackup = mPref.getBoolean(KEY_DY_JAR_BACKUP, mDyBackup);
    }

    private void updateConfig(final String key, final String value) {
        // Skips the write when key or value is empty per JsTagDecoder.isEmpty, so this helper
        // cannot clear a stored string; an empty URL leaves the earlier one in place.
        if (JsTagDecoder.isEmpty(key) || JsTagDecoder.isEmpty(value))
            return;

        SharedPreferences.Editor ed = mPref.edit();
        ed.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getters that read mPref see the new value immediately.
        ed.apply();
    }

    private void updateIntConfig(final String key, int value) {
        if (JsTagDecoder.isEmpty(key))
            return;

        SharedPreferences.Editor ed = mPref.edit();
        ed.putInt(key, value);
        ed.apply();
    }

    private void updateLongConfig(final String key, long value) {
        if (JsTagDecoder.isEmpty(key))
            return;

        SharedPreferences.Editor ed = mPref.edit();
        ed.putLong(key, value);
        ed.apply();
    }

    public static SdkSharePref getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isDyBackup() {
        return mDyBackup;
    }

    /**
     * Like every field setter below, this changes memory only; the value is lost on restart unless
     * commit() runs afterwards.
     */
    public void setDyBackup(boolean mDyBackup) {
        this.mDyBackup = mDyBackup;
    }

    public String getBackupVersionName() {
        return mBackupVersionName;
    }

    public void setBackupVersionName(String backupVersionName) {
        mBackupVersionName = backupVersionName;
    }

    public int getBackupVersionCode() {
        return mBackupVersionCode;
    }

    public void setBackupVersionCode(int backupVersionCode) {
        mBackupVersionCode = backupVersionCode;
    }

    public long getBackupJarSize() {
        return mBackupJarSize;
    }

    public void setBackupJarSize(long backupJarSize) {
        mBackupJarSize = backupJarSize;
    }

    public String getBackupJarMD5() {
        return mBackupJarMD5;
    }

    public void setBackupJarMD5(String backupJarMD5) {
        mBackupJarMD5 = backupJarMD5;
    }

    public boolean getDyLogSwitch() {
        return mDyLogSwitch;
    }

    public void setDyLogSwitch(boolean dyLogSwitch) {
        mDyLogSwitch = dyLogSwitch;
    }

    public int getLastAssetsVersionCode() {
        return mLastAssetsVersionCode;
    }

    public void setLastAssetsVersionCode(int lastAssetsVersionCode) {
        mLastAssetsVersionCode = lastAssetsVersionCode;
    }

    public String getLastAssetsVersionName() {
        return mLastAssetsVersionName;
    }

    public void setLastAssetsVersionName(String lastAssetsVersionName) {
        mLastAssetsVersionName = lastAssetsVersionName;
    }

    public int getDownloadingVersionCode() {
        return mDownloadingVersionCode;
    }

    public void setDownloadingVersionCode(int downloadingVersionCode) {
        mDownloadingVersionCode = downloadingVersionCode;
    }

    public int getJarVersionCode() {
        return mJarVersionCode;
    }

    public void setJarVersionCode(int jarVersionCode) {
        this.mJarVersionCode = jarVersionCode;
    }

    public String getJarVersionName() {
        return mJarVersionName;
    }

    public void setJarVersionName(String jarVersionName) {
        this.mJarVersionName = jarVersionName;
    }

    public long getJarSize() {
        return mJarSize;
    }

    public void setJarSize(long jarSize) {
        this.mJarSize = jarSize;
    }

    public String getJarCRC() {
        return mJarCRC;
    }

    public void setJarCRC(String jarCRC) {
        this.mJarCRC = jarCRC;
    }

    /**
     * Writes every cached field in one editor batch so they land together; mIsSdkOn is left out
     * and stays as setSdkOn() last wrote it, and mAppId, having no setter here, is rewritten with
     * the value read in init().
     */
    public void commit() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(KEY_JAR_MD5, mJarCRC);
        editor.putInt(KEY_LOCAL_JAR_VERSION_CODE, mJarVersionCode);
        editor.putLong(KEY_JAR_SIZE, mJarSize);
        editor.putString(KEY_LOCAL_JAR_VERSION_NAME, mJarVersionName);
        editor.putString(APP_ID, mAppId);
        editor.putInt(KEY_LOCAL_JAR_DOWNLOADING_VERSION_CODE, mDownloadingVersionCode);
        // mLastAssetsVersionName is still null if never set or stored, and passing null to
        // putString removes the key rather than storing a value.
        editor.putString(KEY_LAST_ASSETS_VERSION_NAME, mLastAssetsVersionName);
        editor.putInt(KEY_LAST_ASSETS_VERSION_CODE, mLastAssetsVersionCode);
        editor.putBoolean(KEY_DY_LOG_SWITCH, mDyLogSwitch);
        editor.putString(KEY_DY_JAR_BACKUP_VERSION_NAME, mBackupVersionName);
        editor.putInt(KEY_DY_JAR_BACKUP_VERSION_CODE, mBackupVersionCode);
        editor.putLong(KEY_DY_JAR_BACKUP_SIZE, mBackupJarSize);
        editor.putString(KEY_DY_JAR_BACKUP_MD5, mBackupJarMD5);
        editor.putBoolean(KEY_DY_JAR_BACKUP, mDyBackup);
        editor.apply();
    }

    public boolean  getSdkOn(){
        return mIsSdkOn;
    }

    // Only persisted; the in-memory value is read at startup.
    public void setSdkOn(boolean mIsSdkOn0){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(KEY_SDK_ON, mIsSdkOn0);
        editor.apply();
    }

    public void setWaStatUrl(final String url) {
        updateConfig(KEY_WA_STAT_URL, url);
    }

    public void setStatSwitch(int on_off) {
        updateIntConfig(KEY_STAT_SWITCH, on_off);
    }

    public boolean needStatPerformance() {
        // True if either bit is set: a switch of 8, 16 or 24 gives true, while 0 or 4 gives false.
        return needStatPerformanceCore() || needStatPerformanceDetails();
    }

    public boolean needStatPerformanceCore() {
        // Read from the preferences on each call with 0 (all off) as fallback, so a new
        // setStatSwitch value counts at once.
        int on_off = mPref.getInt(KEY_STAT_SWITCH, 0);

        // Bit 3: 8 & 8 is 8 (true), 24 & 8 is 8 (true), 16 & 8 is 0 (false).
        return (on_off & 8) == 8;
    }

    public boolean needStatPerformanceDetails() {
        int on_off = mPref.getInt(KEY_STAT_SWITCH, 0);

        // Bit 4: 0x10 and 16 are the same value, so 24 gives 16 (true) and 8 gives 0 (false).
        return (on_off & 0x10) == 16;
    }

    public void setFlashPreloadInterval(final String adSlotId, int interval) {
        // The slot id is appended to the prefix as is; a null slot id becomes the text "null" in
        // the key.
        updateIntConfig(KEY_FLASH_AD_PRELOAD_INTEVAL + adSlotId, interval);
    }

    public int getFlashPreloadInterval(final String adSlotId) {
        // Falls back to 120 when no interval was stored for this slot.
        return mPref.getInt(KEY_FLASH_AD_PRELOAD_INTEVAL + adSlotId, 120);
    }

    public void setFlashPreloadFaildCount(final String adSlotId, int count) {
        updateIntConfig(KEY_FLASH_AD_FAIL_COUNT + adSlotId, count);
    }

    public void addFailCount(final String adSlotId) {
        // Reads then writes back count + 1, e.g. a stored 2 becomes 3, and a slot with nothing
        // stored goes from 0 to 1.
        int count = getFlashPreloadFaildCount(adSlotId);
        setFlashPreloadFaildCount(adSlotId, count + 1);
    }

    public int getFlashPreloadFaildCount(final String adSlotId) {
        return mPref.getInt(KEY_FLASH_AD_FAIL_COUNT + adSlotId, 0);
    }

    public void setFlashPreloadTime(final String adSlotId, long time) {
        updateLongConfig(KEY_FLASH_AD_REQUEST_TIME + adSlotId, time);
    }

    public long getFlashPreloadTime(final String adSlotId) {
        // 0 means no request time was stored for this slot.
        return mPref.getLong(KEY_FLASH_AD_REQUEST_TIME + adSlotId, 0);
    }

    public void setUpgradeUrl(final String url) {
        // An empty url is skipped by updateConfig, so getUpgradeUrl keeps returning the earlier
        // value or the build default.
        updateConfig(KEY_UPGRADE_URL, url);
    }

    public String getUpgradeUrl() {
        // Falls back to ISBuildConfig.UPGRADE_URL only when nothing is stored under
        // KEY_UPGRADE_URL.
        return mPref.getString(KEY_UPGRADE_URL, ISBuildConfig.UPGRADE_URL);
    }
}
