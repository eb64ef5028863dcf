/*
 * Holds the options the SDK is initialised with, each stored in one Params object under an integer
 * key. A Builder collects the values, checks some of them for emptiness, puts a random UUID under
 * key 100 in build(), and hands its Params to the new InitParam; typed getters then read the
 * values back by key with a cast. Besides the single-key values, key INIT_ALL_KEY_VALUE_MAP holds
 * a ConcurrentHashMap that Builder.set fills with free-form string entries. A few logging and
 * error-code values can still be set on the built object.
 */
package com.welvotro.sdk.utils;

import android.text.TextUtils;

import com.welvotro.sdk.IImgLoaderAdapter;
import com.welvotro.sdk.IImgLoaderStorageAdapter;
import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.base.Params;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class InitParam {

    /**
     * Key under which the Builder's constructor stores the nested ConcurrentHashMap; Builder.set
     * writes into that map, so its keys may reuse any typed option's number without touching that
     * option.
     */
    public static final int INIT_ALL_KEY_VALUE_MAP = 1;

    public static final int INIT_UTDID = 1001;

    public static final int INIT_SVER = 1002;

    public static final int INIT_AID = 1003;

    public static final int INIT_CITY = 1004;

    public static final int INIT_PROVINCE = 1005;

    public static final int INIT_COUNTRY = 1006;

    public static final int INIT_IMG_LOADER = 1007;

    public static final int INIT_SLOT_ID = 1008;

    public static final int INIT_MODE = 1009;

    public static final int INIT_START_COUNT = 1010;

    public static final int INIT_LANG_APP = 1011;

    public static final int INIT_EV_AC = 1012;

    public static final int INIT_BID = 1013;

    public static final int INIT_COUNT = 1014;

    public static final int INIT_EMPTY_COUNT = 1015;

    public static final int INIT_ERROR_CODE = 1016;

    public static final int INIT_JSTAG = 1017;

    public static final int INIT_AD_STYLE = 1018;

    /**
     * All option keys share one Params, so each number must stay unique across this class,
     * including 1 for the map and 100 used by build(); a collision would let one setter overwrite
     * another's value.
     */
    public static final int INIT_APP_KEY = 1000;

    public static final int INIT_IMG_LOADER_STORAGE = 3002;
    /**
     * Private keys for logging flags that are set on the built object through setLogMatchTime and
     * setLogUseful, not through the Builder.
     */
    private final static int LOG_MATCH_TIME = 3000;
    private final static int LOG_USEFUL_IMG = 3001;

    public static final int INIT_ADID = 3003;

    public static final int INIT_PROCESS_NAME = 3004;

    public static final int INIT_HARDWARE_ACCELERATION = 3005;

    public static final int SPLASH_IMG_ERROR_CODE = 3006;

    /**
     * These three keys are private but are written by Builder setters and read by getTestMode,
     * getUserGroup and getChannel.
     */
    private static final int INIT_TESTMODE = 1020;

    //userGroup
    private static final int INIT_USER_GROUP = 1021;

    private static final int INIT_CHANNEL = 1019;

    private final Params mOptions;

    private InitParam(Builder builder) {
        // The Params is the Builder's own object, not a copy, so Builder setters called after
        // build() change this instance as well.
        mOptions = builder.mOption;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder buildUpon() {
        // Returns a Builder seeded from this instance's options, for building a changed copy.
        return new Builder(this);
    }

    public Params getOption() {
        return mOptions;
    }

    public ConcurrentHashMap<Integer, Object> get() {
        // Returns the nested map only; values stored with the instance set(int, String) live in
        // the top-level Params and do not show up here.
        return (ConcurrentHashMap<Integer, Object>) mOptions.get(INIT_ALL_KEY_VALUE_MAP);
    }

    public Object get(int key) {
        return mOptions.get(key);
    }

    /**
     * 设置特殊的对象  例如被混淆的对象
     *
     * @param key   option key
     * @param value {@link String}
     */
    public void set(int key, String value) {
        // Writes to the top-level Params, not the nested map that Builder.set fills, so read the
        // value back with get(int) rather than get().
        mOptions.put(key, value);
    }

    public String getAppKey() {
        // An app key that is missing or empty raises IllegalArgumentException here rather than at
        // build time, since build() checks nothing.
        String s = (String) mOptions.get(INIT_APP_KEY);
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("AppKey should not be empty");
        }
        return s;
    }

    public String getUtdid() {
        // Each of these getters casts whatever is stored under its key, so a value of another type
        // stored under the same number raises ClassCastException.
        return (String) mOptions.get(INIT_UTDID);
    }

    public String getSver() {
        return (String) mOptions.get(INIT_SVER);
    }

    public String getAid() {
        return (String) mOptions.get(INIT_AID);
    }

    public String getCity() {
        return (String) mOptions.get(INIT_CITY);
    }

    public String getProvince() {
        return (String) mOptions.get(INIT_PROVINCE);
    }

    public String getCountry() {
        return (String) mOptions.get(INIT_COUNTRY);
    }

    public IImgLoaderAdapter getImgLoaderAdapter() {
        return (IImgLoaderAdapter) mOptions.get(INIT_IMG_LOADER);
    }

    public IImgLoaderStorageAdapter getImgLoaderStorageAdapter() {
        return (IImgLoaderStorageAdapter) mOptions.get(INIT_IMG_LOADER_STORAGE);
    }

    public String getSlotId() {
        return (String) mOptions.get(INIT_SLOT_ID);
    }

    public String getMode() {
        return (String) mOptions.get(INIT_MODE);
    }

    public String getStartCount() {
        return (String) mOptions.get(INIT_START_COUNT);
    }

    public String getLang() {
        return (String) mOptions.get(INIT_LANG_APP);
    }

    public String getEvAc() {
        return (String) mOptions.get(INIT_EV_AC);
    }

    public String getBid() {
        return (String) mOptions.get(INIT_BID);
    }

    public String getCount() {
        return (String) mOptions.get(INIT_COUNT);
    }

    public String getProcessName() {
        return (String) mOptions.get(INIT_PROCESS_NAME);
    }

    public boolean isHardwareAccelerationSupport() {
        // Debug builds always report support; otherwise the stored option is used, with
        // Boolean.FALSE passed as its default.
        return ISBuildConfig.DEBUG || mOptions.get(INIT_HARDWARE_ACCELERATION, Boolean.FALSE);
    }

    public void setLogMatchTime(Boolean logMatchTime) {
        // Null is refused up front, as with the other setters on the built object.
        if (logMatchTime == null) {
            throw new IllegalArgumentException("value should not be null!");
        }
        mOptions.put(LOG_MATCH_TIME, logMatchTime);
    }

    public Boolean getLogMatchTime() {
        return (Boolean) mOptions.get(LOG_MATCH_TIME);
    }

    public void setLogUseful(Boolean logMatchTime) {
        if (logMatchTime == null) {
            throw new IllegalArgumentException("value should not be null!");
        }
        mOptions.put(LOG_USEFUL_IMG, logMatchTime);
    }

    public Boolean getLogUseful() {
        return (Boolean) mOptions.get(LOG_USEFUL_IMG);
    }

    public String getAdid() {
        return (String) mOptions.get(INIT_ADID);
    }

    public String getChannel() {
        return (String) mOptions.get(INIT_CHANNEL);
    }

    public String getSplashImgErrorCode() {
        return (String) mOptions.get(SPLASH_IMG_ERROR_CODE);
    }

    public void setSplashImgErrorCode(String SplashImgErrorCode) {
        if (SplashImgErrorCode == null) {
            throw new IllegalArgumentException("value should not be null!");
        }
        mOptions.put(SPLASH_IMG_ERROR_CODE, SplashImgErrorCode);
    }

    public boolean getTestMode() {
        // false is passed as the default for an unset test mode.
        return mOptions.get(INIT_TESTMODE, false);
    }

    public String getUserGroup() {
        return (String) mOptions.get(INIT_USER_GROUP);
    }

    @Override
    public String toString() {
        return mOptions.toString();
    }

    public static class Builder {

        private final Params mOption;

        /**
         * Calls this() first so a fresh Params and an empty nested map exist, then merges the
         * source options in; build() afterwards puts a new UUID under key 100.
         */
        private Builder(InitParam c) {
            this();
            mOption.merge(c.mOptions);
        }

        private Builder() {
            mOption = Params.create();
            // Every Builder starts with an empty nested map, so Builder.set can cast and use it
            // without a null check.
            mOption.put(INIT_ALL_KEY_VALUE_MAP, new ConcurrentHashMap<Integer, Object>());
        }

        /**
         * Puts a value into the shared key/value map ({@link #INIT_ALL_KEY_VALUE_MAP}).
         *
         * @param key   unique id
         * @param value the string
         */
        public Builder set(final int key, String value) {
            // Key 0 and empty or null values are refused; ConcurrentHashMap would throw on a null
            // value anyway.
            if (key == 0 || TextUtils.isEmpty(value)) {
                throw new IllegalArgumentException("key/value should not be empty!");
            }
            ConcurrentHashMap<Integer, Object> map =
                    (ConcurrentHashMap<Integer, Object>) mOption.get(INIT_ALL_KEY_VALUE_MAP);
            map.put(key, value);
            return this;
        }

        public Builder setAppKey(String appKey) {
            // Among the typed setters, only setAppKey, setUtdid, setAid, setCount and
            // setProcessName reject empty input; the others store whatever they get, null
            // included.
            if (TextUtils.isEmpty(appKey)) {
                throw new IllegalArgumentException("value should not be empty!");
            }
            mOption.put(INIT_APP_KEY, appKey);
            return this;
        }

        public Builder setUtdid(String utdid) {
            if (TextUtils.isEmpty(utdid)) {
                throw new IllegalArgumentException("value should not be empty!");
            }
            mOption.put(INIT_UTDID, utdid);
            return this;
        }

        public Builder setSver(String sver) {

            mOption.put(INIT_SVER, sver);
            return this;
        }

        public Builder setAid(String aid) {
            if (TextUtils.isEmpty(aid)) {
                throw new IllegalArgumentException("value should not be empty!");
            }
            mOption.put(INIT_AID, aid);
            return this;
        }

        public Builder setCity(String city) {
            mOption.put(INIT_CITY, city);
            return this;
        }


        public Builder setProvince(String province) {
            mOption.put(INIT_PROVINCE, province);
            return this;
        }


        public Builder setCountry(String country) {
            mOption.put(INIT_COUNTRY, country);
            return this;
        }

        public Builder setImageLoader(IImgLoaderAdapter imgLoaderAdapter) {
            mOption.put(INIT_IMG_LOADER, imgLoaderAdapter);
            return this;
        }

        public Builder setImageLoaderStorage(IImgLoaderStorageAdapter adapter) {
            mOption.put(INIT_IMG_LOADER_STORAGE, adapter);
            return this;
        }

        public Builder setSlotId(String slotId) {
            mOption.put(INIT_SLOT_ID, slotId);
            return this;
        }

        public Builder setMode(String mode) {
            mOption.put(INIT_MODE, mode);
            return this;
        }

        /**
         * 初始化打开次数
         * @param startCount start count
         */
        @Deprecated()
        public Builder setStartCount(String startCount) {
            // Still stored and readable through getStartCount despite the deprecation.
            mOption.put(INIT_START_COUNT, startCount);
            return this;
        }

        public Builder setLang(String lang) {
            mOption.put(INIT_LANG_APP, lang);
            return this;
        }

        public Builder setEvAv(String evAv) {
            // The setter is named EvAv but writes INIT_EV_AC, which getEvAc reads.
            mOption.put(INIT_EV_AC, evAv);
            return this;
        }

        public Builder setBid(String bid) {
            mOption.put(INIT_BID, bid);
            return this;
        }

        public Builder setCount(String count) {
            if (TextUtils.isEmpty(count)) {
                throw new IllegalArgumentException("value should not be empty!");
            }
            mOption.put(INIT_COUNT, count);
            return this;
        }

        public Builder setProcessName(String processName) {
            if (TextUtils.isEmpty(processName)) {
                throw new IllegalArgumentException("value should not be empty!");
            }
            mOption.put(INIT_PROCESS_NAME, processName);
            return this;
        }

        public Builder setHardwareAccelerationSupport(boolean hasAcceleration) {
            // Autoboxed to Boolean, which isHardwareAccelerationSupport reads back with a Boolean
            // default.
            mOption.put(INIT_HARDWARE_ACCELERATION, hasAcceleration);
            return this;
        }

        public Builder setAdid(String adid) {
            mOption.put(INIT_ADID, adid);
            return this;
        }

        public Builder setChannel(String channel) {
            mOption.put(INIT_CHANNEL, channel);
            return this;
        }

        public InitParam build() {
            // A fresh random UUID is put under key 100 every time build() runs, after the setters
            // and any merge from buildUpon.
            mOption.put(100, UUID.randomUUID().toString());
            return new InitParam(this);
        }

        public Builder setTestMode(boolean testMode) {
            mOption.put(INIT_TESTMODE, testMode);
            return this;
        }

        public Builder setUserGroup(String userGroup) {
            mOption.put(INIT_USER_GROUP, userGroup);
            return this;
        }
    }
}
