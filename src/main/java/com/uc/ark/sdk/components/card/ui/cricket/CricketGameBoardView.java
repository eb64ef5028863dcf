package com.uc.ark.sdk.components.card.ui.cricket;

import android.content.Context;

import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.model.match.CricketGameMatchData;
import com.uc.ark.sdk.components.card.ui.widget.MatchBoardView;

/** The board of a cricket match: series, both teams, start date and the match's description. */
public class CricketGameBoardView extends MatchBoardView {
    public CricketGameBoardView(Context context) {
        super(context);
    }

    @Override
    public void onBind(IFlowItem item) {
        CricketGameMatchData data = CricketGameMatchData.create((CricketCards) item);
        show(data.season, data.lefTeam.name, data.lefTeam.url, data.rightTeam.name, data.rightTeam.url,
                data.date, data.desc);
    }
}
