/*
 * A share-statistics record: public fields describe where a share started, which panel it used,
 * which card and position it came from, and which item, channel and recommendation it concerns.
 * Constants list the accepted codes for some of the fields. convert2JsonObj hands the object
 * itself to the JSON layer, and toString renders every field on one line.
 */
package com.uc.ark.proxy.share.stat;

import json.JsonConvertible;

public class ShareStatData implements JsonConvertible {

    /**
     * Values for source_type.
     */
    public static final String SOURCE_NORMAL = "normal";
    public static final String SOURCE_PUSH = "push";
    public static final String SOURCE_LINK = "link";

    /**
     * Values for panel: no panel, the share panel, the "more" panel or a custom panel.
     */
    public static final String PANEL_NONE = "0";
    public static final String PANEL_SHARE = "1";
    public static final String PANEL_SHARE_MORE = "2";
    public static final String PANEL_SHARE_CUSTOM = "3";

    /**
     * Values for share_entry. Some codes repeat across constants: S_MENU and S_PAGE both hold "3",
     * and S_CUSTOM_MENU and S_LIST_IMMERSED both hold "5". A reported value alone therefore cannot
     * tell those entries apart.
     */
    public static final String S_MENU = "3";
    public static final String S_LIST = "4";
    public static final String S_CUSTOM_MENU = "5";
    public static final String S_PAGE = "3";
    public static final String S_FULLSCREEN = "6";
    public static final String S_COMMENT = "7";
    public static final String S_PLAY_END = "8";
    public static final String S_SELECT_TEXT = "9";
    public static final String S_LIST_IMMERSED = "5";

    /**
     * Content codes grouped by tens, with image at 40 and GIF at 41, and the UC show and immersed
     * video codes in the 60s. S_DIRECTLY holds "4", the same string as S_LIST.
     */
    public static final String S_VIDEO = "50";
    public static final String S_IMAGE = "40";
    public static final String S_TEXT = "30";
    public static final String S_GIF = "41";
    public static final String S_DIRECTLY = "4";
    public static final String S_CHANNEL_UCSHOW = "60";
    public static final String S_HOME_UCSHOW = "61";
    public static final String S_IMMERSED_VIDEO = "62";
    public static final String S_PERSONAL = "70";


    /**
     * original data source
     */
    public String source_type;
    /**
     * which share panel is shown when the user clicks the share button
     */
    public String panel;
    /**
     * share entry
     */
    public String share_entry;
    /**
     * card name
     */
    public String card;
    /**
     * card position
     */
    public String pos;
    /**
     * card queue
     */
    public String way;
    /**
     * entry in the form "card-pos-way"
     */
    @Deprecated
    public String entry;
    /**
     * the page share come from
     */
    public int enter;
    /**
     * These are ints, so toString prints them without quotes. enter is the exception: it is also
     * an int, yet toString wraps it in quotes.
     */
    public int item_type;
    public int style_type;
    public String app;

    public String article_id;
    public String message_id;
    public String people_id;

    public String share_id;

    public String item_id;

    public String ab_id;

    // 频道id
    public long ch_id;
    public long ch_id1;

    public String reco_id;
    public String related_itemid;

    /**
     * Returns the instance itself rather than a copy, so the JSON output reflects every public
     * field at the moment of conversion, including the deprecated entry.
     */
    @Override
    public Object convert2JsonObj() {
        return this;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations. ab_id is a String but is
        // printed without quotes.
        return "ShareStatData{" +
                ", app='" + app + '\'' +
                ", source_type='" + source_type + '\'' +
                ", panel='" + panel + '\'' +
                ", share_entry='" + share_entry + '\'' +
                ", card='" + card + '\'' +
                ", pos='" + pos + '\'' +
                ", way='" + way + '\'' +
                ", enter='" + enter + '\'' +
                ", entry='" + entry + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_type=" + item_type +
                ", style_type=" + style_type +
                ", reco_id='" + reco_id + '\'' +
                ", related_itemid='" + related_itemid + '\'' +
                ", article_id='" + article_id + '\'' +
                ", message_id='" + message_id + '\'' +
                ", people_id='" + people_id + '\'' +
                ", share_id='" + share_id + '\'' +
                ", ch_id=" + ch_id +
                ", ch_id1=" + ch_id1 +
                ", ab_id=" + ab_id +
                '}';
    }
}
