package com.uc.ark.sdk.components.card.ui.soccer;

import android.content.Context;

/** A soccer board as one of the matches of a combined card. */
public class SoccerGameBoardCombBase extends SoccerGameBoardBase {
    public SoccerGameBoardCombBase(Context context) {
        super(context);
    }
}
