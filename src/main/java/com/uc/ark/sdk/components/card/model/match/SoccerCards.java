/*
 * Soccer card item extending IFlowItem that carries host and guest display names, abbreviations
 * and icons, plus the league, time, status and link fields read by SoccerGameMatchData.create.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.IFlowItem;

public class SoccerCards extends IFlowItem {
    public long date_time;
    public String desc;
    public String guest_abbr;
    public String guest_display;
    public String guest_icon;
    public String host_abbr;
    public String host_display;
    public String host_icon;
    public String league_name;
    public String league_short_name;
    public String mi;
    public String scurl;
    public String sername;
    public int status;
}
