package com.welvotro.bean;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stat event: category and action plus string fields, serialized as a query string in the
 * order the fields were put.
 */
public class LTInfo extends LTBaseStatics {
    private final Map<String, String> mFields = new LinkedHashMap<>();

    public LTInfo(String category, String action) {
        put("ev_ct", category);
        put("ev_ac", action);
    }

    /** A copy of other's fields, sent as the given type. */
    public LTInfo(int type, LTInfo other) {
        this.type = type;
        synchronized (other.mFields) {
            mFields.putAll(other.mFields);
        }
    }

    /** A null value is stored as an empty string. */
    public LTInfo put(String key, String value) {
        synchronized (mFields) {
            mFields.put(key, value == null ? "" : value);
        }
        return this;
    }

    @Override
    public void asyncInitial(Context context) {
        synchronized (mFields) {
            if (!mFields.containsKey("tm")) {
                mFields.put("tm", String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    @Override
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        synchronized (mFields) {
            for (Map.Entry<String, String> e : mFields.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
            }
        }
        return sb.toString();
    }
}
