/*
 * Ad card whose inner view is a NewAdCardView. The shared base card does the binding, click
 * reporting and lifecycle work, so this subclass supplies only its type number and its inner view.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;

import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

import p60.NewAdCardView;

public class IFlowAdNewCard extends InfoFLowAdCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            // The third factory argument is ignored, and each call builds a new card.
            return new IFlowAdNewCard(context, uiEventHandler);
        }
    };

    @Override
    public final int getCardType() {
        // The base onBind throws unless the bound AdItem reports this same type.
        return 50;
    }

    public IFlowAdNewCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final AbstractAdCardView createCardView() {
        return new NewAdCardView(getContext(), null);
    }
}
