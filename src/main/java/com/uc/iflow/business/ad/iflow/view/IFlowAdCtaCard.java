/*
 * Ad card whose inner view is a CtaAdCardView. The shared base card does the binding, click
 * reporting and lifecycle work, so this subclass supplies only its type number and its inner view.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;

import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

import p60.CtaAdCardView;

public class IFlowAdCtaCard extends InfoFLowAdCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            // The third factory argument is ignored, and each call builds a new card.
            return new IFlowAdCtaCard(context, uiEventHandler);
        }
    };

    public IFlowAdCtaCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        // The base onBind throws unless the bound AdItem reports this same type.
        return 49;
    }

    @Override
    public final AbstractAdCardView createCardView() {
        return new CtaAdCardView(getContext(), null);
    }
}
