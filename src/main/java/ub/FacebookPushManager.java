package ub;

import prefs.SharedPrefs;

/**
 * The Facebook notification entry's settings and state, kept in preferences so that every
 * process sees them. Push is enabled while both its switch (109) and its notification switch
 * (110) are on.
 */
public final class FacebookPushManager {
    private static final String FILE = "fb_push";
    private static final FacebookPushManager sInstance = new FacebookPushManager();

    private FacebookPushManager() {
    }

    public static FacebookPushManager getInstance() {
        return sInstance;
    }

    private static boolean bool(String key, boolean def) {
        return SharedPrefs.getBoolean(null, FILE, key, def);
    }

    private static void put(String key, boolean value) {
        SharedPrefs.putBoolean(null, FILE, key, value);
    }

    private static void put(String key, String value) {
        SharedPrefs.putString(null, FILE, key, value);
    }

    private static void put(String key, long value) {
        SharedPrefs.putLong(null, FILE, key, value, false);
    }

    public boolean isEnabled() {
        return bool("push_enabled", false) && bool("notify_enabled", false);
    }

    public void setPushEnabled(boolean enabled) {
        put("push_enabled", enabled);
    }

    public void setNotifyEnabled(boolean enabled) {
        put("notify_enabled", enabled);
    }

    public FacebookEntryController.EntryState getSavedState() {
        String name = SharedPrefs.getString(null, FILE, "state", null);
        try {
            return name != null ? FacebookEntryController.EntryState.valueOf(name) : FacebookEntryController.EntryState.INVALID;
        } catch (IllegalArgumentException e) {
            return FacebookEntryController.EntryState.INVALID;
        }
    }

    public void setState(FacebookEntryController.EntryState state) {
        put("state", state.name());
    }

    public boolean hasLastRequestTime() {
        return SharedPrefs.getLong(null, FILE, "last_request_time", -1L) >= 0;
    }

    public long getLastRequestTime() {
        return SharedPrefs.getLong(null, FILE, "last_request_time", -1L);
    }

    public void setLastRequestTime(long time) {
        put("last_request_time", time);
    }

    public boolean isRequestPending() {
        return bool("request_pending", false);
    }

    public void setRequestPending(boolean pending) {
        put("request_pending", pending);
    }

    public void setUserId(String id) {
        put("user_id", id);
    }

    public void setPageId(String id) {
        put("page_id", id);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public void setAccessToken(String token) {
        put("access_token", token);
    }

    public void setAutoLogin(boolean autoLogin) {
        put("auto_login", autoLogin);
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setRegistered(boolean registered) {
        put("registered", registered);
    }

    public void setExtraFlag(boolean flag) {
        put("extra_flag", flag);
    }

    public void setLastCheckTime(long time) {
        put("last_check_time", time);
    }

    /** Forgets the registration with the push server (its token). */
    public void clearRegistration() {
        put("token", (String) null);
        put("access_token", (String) null);
    }

    public void setErrorCount(int count) {
        SharedPrefs.putInt(null, FILE, "error_count", count);
    }

    public void setRetryCount(int count) {
        SharedPrefs.putInt(null, FILE, "retry_count", count);
    }
}
