/*
 * Reads vote counts and display strings for the pro and against sides from a JSON object.
 * parseFrom holds all the logic and reads every key with the opt methods. Absent keys therefore
 * yield defaults instead of throwing.
 */
package com.uc.ark.sdk.components.card.model;

import org.json.JSONObject;

public class VoteInfo {
    private static final String VOTE_AGAINST = "against";
    private static final String VOTE_AGAINST_ICON = "against_icon";
    private static final String VOTE_AGAINST_IMAGE = "against_image";
    private static final String VOTE_AGAINST_TEXT = "against_text";
    private static final String VOTE_CARD = "vote_card";
    private static final String VOTE_PRO = "pro";
    private static final String VOTE_PRO_ICON = "pro_icon";
    private static final String VOTE_PRO_IMAGE = "pro_image";
    private static final String VOTE_PRO_TEXT = "pro_text";
    public long against;
    public String against_icon;
    public String against_image;
    public String against_text;
    public long pro;
    public String pro_icon;
    public String pro_image;
    public String pro_text;

    public static VoteInfo parseFrom(JSONObject json) {
        // A null object yields null rather than an empty VoteInfo, so callers must check the
        // result.
        if (json == null) {
            return null;
        }

        VoteInfo voteInfo = new VoteInfo();
        // A missing count defaults to 0, and a negative one is clamped to 0, so -3 becomes 0 while
        // 12 stays 12.
        voteInfo.pro = Math.max(0L, json.optLong(VOTE_PRO, 0L));
        // optString with no fallback gives an empty string for a missing key rather than null.
        voteInfo.pro_text = json.optString(VOTE_PRO_TEXT);
        voteInfo.pro_icon = json.optString(VOTE_PRO_ICON);
        voteInfo.pro_image = json.optString(VOTE_PRO_IMAGE);
        voteInfo.against = Math.max(0L, json.optLong("against", 0L));
        voteInfo.against_text = json.optString(VOTE_AGAINST_TEXT);
        voteInfo.against_icon = json.optString(VOTE_AGAINST_ICON);
        voteInfo.against_image = json.optString(VOTE_AGAINST_IMAGE);
        return voteInfo;
    }
}
