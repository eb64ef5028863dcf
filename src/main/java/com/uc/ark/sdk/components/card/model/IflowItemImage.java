package com.uc.ark.sdk.components.card.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image of a feed item. url is what is loaded; original_save_url is the source that url is
 * derived from.
 */
public class IflowItemImage {
    public String url;
    public String original_save_url;
    public String title;
    public String type;
    public int optimal_width;
    public int optimal_height;

    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("original_save_url", original_save_url);
            json.put("title", title);
            json.put("type", type);
            json.put("optimal_width", optimal_width);
            json.put("optimal_height", optimal_height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
