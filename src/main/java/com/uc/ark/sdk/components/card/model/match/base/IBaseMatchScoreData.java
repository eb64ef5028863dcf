/*
 * Contract for match score data, with a date-time value, a game status compared against the pre,
 * live and result constants, and a match id.
 */
package com.uc.ark.sdk.components.card.model.match.base;

public interface IBaseMatchScoreData {
    public static final int GAME_LIVE = 1;
    public static final int GAME_PRE = 0;
    public static final int GAME_RSLT = 2;

    long getDateTime();

    int getGameStatus();

    String getMatchId();
}
