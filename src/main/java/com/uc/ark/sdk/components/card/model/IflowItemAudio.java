package com.uc.ark.sdk.components.card.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio clip of a feed item.
 */
public class IflowItemAudio {
    public String url;
    public int duration;

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
