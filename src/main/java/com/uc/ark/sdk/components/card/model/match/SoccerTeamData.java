/*
 * Private-field team holder with a getter and setter for each field; SoccerGameMatchData.create
 * fills the abbreviation, name and icon url, while round and score are set only through their own
 * setters.
 */
package com.uc.ark.sdk.components.card.model.match;

import java.util.List;

public class SoccerTeamData {
    private String mAbbr;
    private String mName;
    private String mRound;
    private List<String> mScore;
    private String mUrl;

    public String getAbbr() {
        return this.mAbbr;
    }

    public String getName() {
        return this.mName;
    }

    public String getRound() {
        return this.mRound;
    }

    public List<String> getScore() {
        return this.mScore;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void setAbbr(String abbr) {
        this.mAbbr = abbr;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRound(String round) {
        this.mRound = round;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible here.
     */
    public void setScore(List<String> score) {
        this.mScore = score;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
