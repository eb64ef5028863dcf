package com.uc.ark.sdk.components.card.ui.cricket;

import android.content.Context;

/** A cricket board as one of the matches of a combined card. */
public class CricketGameBoardCombView extends CricketGameBoardView {
    public CricketGameBoardCombView(Context context) {
        super(context);
    }
}
