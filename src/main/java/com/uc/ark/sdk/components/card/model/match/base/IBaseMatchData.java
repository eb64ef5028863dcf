/*
 * Contract for match data that exposes a match id and a numeric status.
 */
package com.uc.ark.sdk.components.card.model.match.base;

public interface IBaseMatchData {

    String getMatchId();

    int getMatchStatus();
}
