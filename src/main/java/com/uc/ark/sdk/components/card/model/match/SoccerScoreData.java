/*
 * Mutable soccer score record exposing its id, date time and status through IBaseMatchScoreData,
 * plus host and guest scores and live time as strings. The fields are public and also have
 * setters, so both paths change the same state.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.match.base.IBaseMatchScoreData;

public class SoccerScoreData implements IBaseMatchScoreData {

    public String _id;
    public long dateTime;
    public String guestScore;
    public String hostScore;
    public String liveTime;
    public int status;

    @Override
    public long getDateTime() {
        return dateTime;
    }

    /**
     * Status is returned unmapped, unlike CricketScoreData, which converts its type.
     */
    @Override
    public int getGameStatus() {
        return status;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getLiveTime() {
        return liveTime;
    }

    /**
     * The id lives in _id and is written by setId, but the interface reads it as getMatchId.
     */
    @Override
    public String getMatchId() {
        return _id;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
