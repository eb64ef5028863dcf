/*
 * Observer for a match card that reports its match id and state and receives event-status and
 * score updates.
 */
package com.uc.ark.sdk.components.card.model.match.base;

public interface IMatchCardObserver {
    String getMatchId();

    int getState();

    void onCricketEventUpdate(int status);

    void updateData(IBaseMatchScoreData score);
}
