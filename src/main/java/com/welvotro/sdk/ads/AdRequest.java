package com.welvotro.sdk.ads;

import com.welvotro.sdk.base.Params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.welvotro.sdk.ads.common.AdRequestOptionConstant.*;

/**
 * One ad request: option ids in a Params bag, and under OPTION_ALL_KEY_VALUE_MAP the string
 * keyed values that go to the ad server. The outcome of a sync fetch is stored back on it.
 */
public class AdRequest {
    private final Params mOption;
    private volatile AdError mErrorInfo;

    private AdRequest(Params option) {
        mOption = option;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Params getOption() {
        return mOption;
    }

    @SuppressWarnings("unchecked")
    public AdRequest put(String key, String value) {
        ((Map<String, Object>) mOption.get(OPTION_ALL_KEY_VALUE_MAP)).put(key, value);
        return this;
    }

    public void setErrorInfo(AdError error) {
        mErrorInfo = error;
    }

    public static class Builder {
        private final Params mOption = Params.create();
        private final Map<String, Object> mValues = new ConcurrentHashMap<>();

        private Builder() {
            mOption.put(OPTION_ALL_KEY_VALUE_MAP, mValues);
        }

        /** Stores the value under its option id and its request key; null is left out. */
        private Builder set(int option, String key, String value) {
            if (value != null) {
                mOption.put(option, value);
                mValues.put(key, value);
            }
            return this;
        }

        public Builder pub(String slotId) {
            return set(OPTION_PLACEMENT_ID, String.valueOf(OPTION_PLACEMENT_ID), slotId);
        }

        public Builder bid(String bid) {
            return set(OPTION_KEY_BID, KEY_BID, bid);
        }

        public Builder channel(String channel) {
            return set(OPTION_CH, KEY_CHANNEL, channel);
        }

        public Builder startCount(String startCount) {
            return set(OPTION_KEY_STARTCOUNT, KEY_START_COUNT, startCount);
        }

        public Builder country(String country) {
            return set(OPTION_COUNTRY, KEY_COUNTRY, country);
        }

        public Builder province(String province) {
            return set(OPTION_PROVINCE, KEY_PROVINCE, province);
        }

        public Builder citycode(String city) {
            return set(OPTION_CITY_CODE, KEY_CITY, city);
        }

        public Builder setAppLang(String lang) {
            return set(OPTION_APP_LANGUAGE, KEY_LANG, lang);
        }

        public Builder keyMode(String mode) {
            return set(OPTION_FLASH_KEY_MODE, KEY_MODE, mode);
        }

        public AdRequest build() {
            return new AdRequest(mOption);
        }
    }
}
