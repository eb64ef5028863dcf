package config;

import android.content.Context;
import android.content.SharedPreferences;

import support.JsTagDecoder;

/**
 * Per-slot mediation settings from the config server, kept in a preferences file: the networks
 * of a slot ("mediation_<slot>", ids separated by ';'), cache sizes, request modes and the
 * commercial rate that decides on which refreshes an ad is shown.
 */
public class CommercialConfig {
    private SharedPreferences prefs() {
        return JsTagDecoder.context.getSharedPreferences("union_commercial", Context.MODE_PRIVATE);
    }

    public int getValue(int defValue, String key) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(long defValue, String key) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getMediation(String slotId) {
        return prefs().getString("mediation_" + slotId, "");
    }

    public boolean isMediationEmpty(String slotId) {
        return getMediation(slotId).trim().isEmpty();
    }

    public int getCacheNum(String slotId) {
        return getValue(0, "cache_num_" + slotId);
    }

    /** Percent chance of an ad on the refreshes listed by the rate range, e.g. "50". */
    public String getRateText(String slotId) {
        return prefs().getString("rate_text_" + slotId, "");
    }

    /** First refresh number that may show an ad. */
    public String getRateLow(String slotId) {
        return prefs().getString("rate_low_" + slotId, "");
    }

    /** Last refresh number that may show an ad. */
    public String getRateHigh(String slotId) {
        return prefs().getString("rate_high_" + slotId, "");
    }
}
