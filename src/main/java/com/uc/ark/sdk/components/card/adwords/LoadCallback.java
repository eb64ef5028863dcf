package com.uc.ark.sdk.components.card.adwords;

import com.uc.ark.data.biz.ContentEntity;

/**
 * Takes the result of an ad card's show check: a shown card is marked shown and counted; one that
 * was not is checked again at its next bind.
 */
public class LoadCallback {
    private final ContentEntity mEntity;

    public LoadCallback(AdwordsHelper helper, ContentEntity entity) {
        mEntity = entity;
    }

    public void onChecked(boolean shown) {
        if (shown) {
            mEntity.setCardState(ContentEntity.CARD_STATE_SHOWED);
            ArkAdStat.statShow(AdwordsHelper.getStat(mEntity));
        } else {
            mEntity.setCardState(ContentEntity.CARD_STATE_CREATE);
        }
    }
}
