package com.uc.ark.sdk.components.card.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;

/**
 * A video of a feed item: where it plays from, its source page and how long the play url stays
 * valid (overtime).
 */
public class IflowItemVideo {
    public String id;
    public String url;
    public String play_id;
    public String source;
    public String source_url;
    public int duration;
    public long overtime;
    public BigInteger videoWatchCount;

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("url", url);
            json.put("play_id", play_id);
            json.put("source", source);
            json.put("source_url", source_url);
            json.put("duration", duration);
            json.put("overtime", overtime);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
