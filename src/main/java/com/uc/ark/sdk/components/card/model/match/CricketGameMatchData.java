/*
 * Converts a CricketCards item into a match view exposed through IBaseMatchData: tan and taf fill
 * the left team, tbn and tbf the right, the card type becomes a status via
 * CricketScoreData.tranTypeToStatus, and a nonzero sts is also formatted as a readable date.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.match.base.IBaseMatchData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CricketGameMatchData implements IBaseMatchData{
    public String date;
    public String desc;
    public CricketTeamData lefTeam;
    public String matchUrl;
    public String mid;
    public CricketTeamData rightTeam;
    public String round;
    public String season;
    public int status;
    public long time;
    public String type;

    public static CricketGameMatchData create(CricketCards cards) {
        CricketGameMatchData data = new CricketGameMatchData();
        CricketTeamData lefTeamData = new CricketTeamData();
        lefTeamData.url = cards.taf;
        lefTeamData.name = cards.tan;
        data.lefTeam = lefTeamData;
        CricketTeamData rightTeamData = new CricketTeamData();
        rightTeamData.url = cards.tbf;
        rightTeamData.name = cards.tbn;
        data.rightTeam = rightTeamData;
        data.mid = cards.mi;
        data.status = CricketScoreData.tranTypeToStatus(cards.type);
        data.time = cards.sts;
        data.season = cards.sername;
        data.desc = cards.desc;
        data.matchUrl = cards.scurl;
        // A zero time leaves date null instead of formatting the epoch; otherwise a time on 5
        // March at 14:30 in the device's zone becomes "March 05 14:30" with English month names.
        if (0 != data.time) {
            data.date = new SimpleDateFormat("MMMM dd HH:mm", Locale.ENGLISH).format(new Date(cards.sts)).toString();
        }
        return data;
    }

    public String getMatchId() {
        return this.mid;
    }

    public int getMatchStatus() {
        return this.status;
    }
}
