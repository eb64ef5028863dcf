/*
 * Forwards a click on an ad card's inner view to InfoFLowAdCommonCard.dispatchAdClick, passing
 * along the owning card and the clicked view.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    final InfoFLowAdCommonCard adCard;

    public CardClickListener(InfoFLowAdCommonCard infoFLowAdCommonCard) {
        this.adCard = infoFLowAdCommonCard;
    }

    @Override
    public final void onClick(View view) {
        InfoFLowAdCommonCard.dispatchAdClick(this.adCard, view);
    }
}
