/*
 * Ad card whose inner view is a ThreeImgAdCardView. The base card does the binding and lifecycle
 * work, so this subclass supplies its type number and configures the inner view as it builds it.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;

import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

import p60.ThreeImgAdCardView;

public class IFlowAdThreeImgCard extends InfoFLowAdCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new IFlowAdThreeImgCard(context, uiEventHandler);
        }
    };

    public IFlowAdThreeImgCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 53;
    }

    @Override
    public final AbstractAdCardView createCardView() {
        AbstractAdCardView threeImgAdCardView = new ThreeImgAdCardView(getContext(), null);
        // The flag is cleared here, before the view is returned to the base onCreate, so it is
        // already set when the first bind runs.
        threeImgAdCardView.useSingleImageLayout = false;
        return threeImgAdCardView;
    }
}
