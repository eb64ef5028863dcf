/*
 * Ad card whose inner view is a SmallAdCardView. It also restyles the card for web-page native
 * ads. After each bind and each theme change, it gives those ads a thin bordered rectangle with
 * left padding only. Other ads get no background and the usual padding.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import p60.SmallAdCardView;

public class IFlowAdSmallCard extends InfoFLowAdCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new IFlowAdSmallCard(context, uiEventHandler);
        }
    };

    public IFlowAdSmallCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 51;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // The theme is applied again after binding because the chosen background depends on the
        // AdItem that the base onBind just set on the inner view.
        onThemeChanged();
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        AbstractAdCardView abstractAdCardView = this.cardView;
        // A card view that has not been created or bound, or an ad that is not a web-page native
        // ad, falls back to no background and the padding that ensurePadding restores.
        if (abstractAdCardView == null || abstractAdCardView.adItem == null || !this.cardView.adItem.isWebPageNativeAd()) {
            setBackgroundDrawable(null);
            ensurePadding();
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, and the stroke is 1 pixel wide in the theme's web
        // card border color.
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(1, ResUtils.getColor("iflow_web_card_border_color", null));
        setBackgroundDrawable(gradientDrawable);
        // Only the left side gets padding, and top, right and bottom are set to zero.
        setPadding((int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr), 0, 0, 0);
    }

    @Override
    public final AbstractAdCardView createCardView() {
        return new SmallAdCardView(getContext(), null);
    }
}
