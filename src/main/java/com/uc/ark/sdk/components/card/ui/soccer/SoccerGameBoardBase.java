package com.uc.ark.sdk.components.card.ui.soccer;

import android.content.Context;

import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.match.SoccerCards;
import com.uc.ark.sdk.components.card.model.match.SoccerGameMatchData;
import com.uc.ark.sdk.components.card.ui.widget.MatchBoardView;

/** The board of a soccer match: league, host and guest, kick-off date and the match's description. */
public class SoccerGameBoardBase extends MatchBoardView {
    public SoccerGameBoardBase(Context context) {
        super(context);
    }

    @Override
    public void onBind(IFlowItem item) {
        SoccerGameMatchData data = SoccerGameMatchData.create((SoccerCards) item);
        show(data.getLeagueName(), data.getLefTeam().getName(), data.getLefTeam().getUrl(),
                data.getRightTeam().getName(), data.getRightTeam().getUrl(), data.getDate(), data.getDesc());
    }
}
