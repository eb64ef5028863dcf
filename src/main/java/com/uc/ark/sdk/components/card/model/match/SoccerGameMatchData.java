/*
 * Builds a soccer match view from a SoccerCards item and exposes it through IBaseMatchData. create
 * puts host fields in the left team and guest fields in the right, copies the id, status, time,
 * series name, description, link and league names across, and formats a nonzero date_time as an
 * English date. The rest are getters and setters over private fields; round and type have setters,
 * but create leaves them null.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.match.base.IBaseMatchData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SoccerGameMatchData implements IBaseMatchData{
    private String mDate;
    private String mDesc;
    private String mLeagueName;
    private String mLeagueShortName;
    private SoccerTeamData mLefTeam;
    private String mMatchUrl;
    private String mMid;
    private String mMround;
    private SoccerTeamData mRightTeam;
    private String mSeason;
    private int mStatus;
    private long mTime;
    private String mType;

    public static SoccerGameMatchData create(SoccerCards cards) {
        SoccerGameMatchData data = new SoccerGameMatchData();
        SoccerTeamData lefTeamData = new SoccerTeamData();
        // Host maps to the left team and guest to the right, so getLefTeam returns the host side.
        lefTeamData.setUrl(cards.host_icon);
        lefTeamData.setName(cards.host_display);
        lefTeamData.setAbbr(cards.host_abbr);
        data.setLefTeam(lefTeamData);
        SoccerTeamData rightTeamData = new SoccerTeamData();
        rightTeamData.setUrl(cards.guest_icon);
        rightTeamData.setName(cards.guest_display);
        rightTeamData.setAbbr(cards.guest_abbr);
        data.setRightTeam(rightTeamData);
        data.setMid(cards.mi);
        // Status is copied unchanged, with no remapping like the cricket type-to-status step.
        data.setStatus(cards.status);
        data.setTime(cards.date_time);
        data.setSeason(cards.sername);
        data.setDesc(cards.desc);
        data.setMatchUrl(cards.scurl);
        data.setLeagueShortName(cards.league_short_name);
        data.setLeagueName(cards.league_name);
        // Checks the time just stored, which equals date_time, and leaves the date null when it is
        // zero; a date_time on 9 July at 20:05 in the device's zone formats to "July 09 20:05".
        if (0 != data.getTime()) {
            data.setDate(new SimpleDateFormat("MMMM dd HH:mm", Locale.ENGLISH).format(new Date(cards.date_time)));
        }
        return data;
    }

    public String getDate() {
        return this.mDate;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public String getLeagueName() {
        return this.mLeagueName;
    }

    public String getLeagueShortName() {
        return this.mLeagueShortName;
    }

    public SoccerTeamData getLefTeam() {
        return this.mLefTeam;
    }

    /**
     * getMatchId and getMid both return the same mMid field.
     */
    @Override // com.uc.ark.sdk.components.card.model.match.base.IBaseMatchData
    public String getMatchId() {
        return this.mMid;
    }

    /**
     * getMatchStatus and getStatus read the same mStatus value.
     */
    public int getMatchStatus() {
        return this.mStatus;
    }

    public String getMatchUrl() {
        return this.mMatchUrl;
    }

    public String getMid() {
        return this.mMid;
    }

    public String getMround() {
        return this.mMround;
    }

    public SoccerTeamData getRightTeam() {
        return this.mRightTeam;
    }

    public String getSeason() {
        return this.mSeason;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public long getTime() {
        return this.mTime;
    }

    public String getType() {
        return this.mType;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setLeagueName(String leagueName) {
        this.mLeagueName = leagueName;
    }

    public void setLeagueShortName(String leagueShortName) {
        this.mLeagueShortName = leagueShortName;
    }

    /**
     * Stores the team reference as given, so later edits to that object show through this match.
     */
    public void setLefTeam(SoccerTeamData lefTeam) {
        this.mLefTeam = lefTeam;
    }

    public void setMatchUrl(String matchUrl) {
        this.mMatchUrl = matchUrl;
    }

    public void setMid(String mid) {
        this.mMid = mid;
    }

    public void setMround(String mround) {
        this.mMround = mround;
    }

    public void setRightTeam(SoccerTeamData rightTeam) {
        this.mRightTeam = rightTeam;
    }

    public void setSeason(String season) {
        this.mSeason = season;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    /**
     * setTime does not refresh mDate; the formatted date is produced only inside create.
     */
    public void setTime(long time) {
        this.mTime = time;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
