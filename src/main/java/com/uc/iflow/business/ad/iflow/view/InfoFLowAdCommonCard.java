/*
 * Base for the feed's native ad cards. onCreate builds a subclass-chosen inner card view and a
 * NativeAdView container. onBind checks the AdItem and wires the ad into both views. If the ad is
 * neither valid nor restorable, onBind asks the UI handler asynchronously to deal with the entry
 * instead. Clicks come back through CardClickListener to dispatchAdClick, which reports the tapped
 * area to the UI handler. onUnbind and onDestroy detach or destroy the inner view and the bound
 * AdItem.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.welvotro.sdk.ads.NativeAdView;
import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.adwords.ArkAdStat;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.iflow.business.ad.iflow.AdItem;

import dispatch.EventDispatcher;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import java.util.Objects;

import tj.ClickParams;
import tj.ContentKeys;

import wj.EventParams;

public abstract class InfoFLowAdCommonCard extends BaseCommonCard implements ClickParams {
    /**
     * Created in onCreate by createCardView, and null until then.
     */
    protected AbstractAdCardView cardView;

    /**
     * Container that holds the inner card view as its custom view and is added as this card's
     * child.
     */
    public NativeAdView adView;

    public InfoFLowAdCommonCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        // The same top and bottom padding is applied to the parent layout. onBind later zeroes it
        // for web-page native ads.
        int padding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_tb);
        setParentLayoutPadding(0, padding, 0, padding);
        // FOCUS_BLOCK_DESCENDANTS
        setDescendantFocusability(393216);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        // The entity's biz data must be an AdItem, or the cast throws.
        AdItem adItem = (AdItem) contentEntity.getBizData();
        // A missing AdItem or a type mismatch between this card and the data throws instead of
        // binding.
        if (adItem == null || getCardType() != adItem.getCardType()) {
            throw new RuntimeException("Invalid card data or article widget is null. DataType:" + contentEntity.getCardType() + " CardType:" + getCardType());
        } else if (adItem.isValidAd() || adItem.restore()) {
            // onBind dereferences cardView and adView without checks, so onCreate must have run
            // first.
            super.onBind(contentEntity, bindArgs);
            this.cardView.setAdItem(adItem);
            // The ad container is given the custom view and the native ad before bindAdData and
            // registerAdView run against them.
            this.adView.setCustomView(this.cardView);
            this.adView.setNativeAd(adItem.getNativeAd());
            this.cardView.bindAdData(adItem);
            this.cardView.registerAdView(this.adView, adItem);
            if (adItem.isWebPageNativeAd()) {
                hideBottomDivider();
                // Web-page native ads drop the divider and all padding, so they fill the card edge
                // to edge.
                setParentLayoutPadding(0, 0, 0, 0);
                cancelPadding();
            }
            // A new listener is set on each bind, so clicks always report through this card.
            this.cardView.clickListener = new CardClickListener(this);
        } else {
            final EventParams params = EventParams.obtain();
            params.put(ContentKeys.CONTENT_ENTITY, contentEntity);
            params.put(ContentKeys.CARD_VIEW, this);
            params.put(ContentKeys.POSITION, getPosition());
            // The event runs later through the dispatcher, not during the bind. The pooled params
            // are recycled only after the handler has used them.
            EventDispatcher.post(2, new Runnable() {
                @Override
                public final void run() {
                    InfoFLowAdCommonCard.getUiEventHandler(InfoFLowAdCommonCard.this).handleEvent(332, params, null);
                    params.recycle();
                }
            }, 0L);
            adItem.getAdRefreshIndex();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        AbstractAdCardView abstractAdCardView = this.cardView;
        if (abstractAdCardView != null) {
            abstractAdCardView.unbind();
        }
        NativeAdView nativeAdView = this.adView;
        if (nativeAdView != null) {
            nativeAdView.setCustomView(null);
            this.adView.setNativeAd(null);
        }
        ContentEntity bindData = getBindData();
        // The AdItem is read from the entity still reported by getBindData, and detach is skipped
        // when nothing is bound.
        AdItem adItem = bindData != null ? (AdItem) bindData.getBizData() : null;
        if (adItem != null) {
            adItem.detach();
        }
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        Context cardContext = getContext();
        // The inner view is created first, then the NativeAdView that will host it. Only the
        // container is added as a child here, and onBind attaches the inner view to it.
        this.cardView = createCardView();
        this.adView = new NativeAdView(cardContext);
        addChildView(this.adView);
    }

    /**
     * Called once from onCreate. The returned view becomes the content that onBind places inside
     * the NativeAdView.
     */
    public abstract AbstractAdCardView createCardView();

    @Override
    public final void onDestroy() {
        AdItem adItem;
        // This tears down the inner view and the bound AdItem, and adView is left as it is.
        AbstractAdCardView abstractAdCardView = this.cardView;
        if (abstractAdCardView != null) {
            abstractAdCardView.destroy();
        }
        ContentEntity bindData = getBindData();
        if (bindData != null) {
            adItem = (AdItem) bindData.getBizData();
        } else {
            adItem = null;
        }
        if (adItem != null) {
            adItem.destroy();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        AbstractAdCardView abstractAdCardView = this.cardView;
        if (abstractAdCardView != null) {
            // The inner view is restyled only once onCreate has created it.
            abstractAdCardView.onThemeChanged();
        }
    }

    @Override
    public final void unBindImageView() {
    }

    @Override
    public final void onDislike(ContentEntity contentEntity) {
        Objects.toString(contentEntity);
        ArkAdStat.statDislike(AdItem.buildAdInfo((AdItem) contentEntity.getBizData()));
    }

    /**
     * Reports an ad click to the card's UI handler, and does nothing when the card has no handler.
     * The clicked view's on-screen visible rectangle is shrunk by its padding. For example, a rect
     * of 0,100,720,400 with 24 padding on each side becomes 24,124,696,376. It is sent with the
     * bound entity, the card and its position.
     */
    public static void dispatchAdClick(InfoFLowAdCommonCard infoFLowAdCommonCard, View view) {
        if (infoFLowAdCommonCard.mUiEventHandler != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            rect.left += view.getPaddingLeft();
            rect.right -= view.getPaddingRight();
            rect.top += view.getPaddingTop();
            rect.bottom -= view.getPaddingBottom();
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.CONTENT_ENTITY, infoFLowAdCommonCard.getBindData());
            params.put(ContentKeys.CLICK_RECT, rect);
            params.put(ContentKeys.CARD_VIEW, infoFLowAdCommonCard);
            params.put(ContentKeys.POSITION, infoFLowAdCommonCard.getPosition());
            params.put(ContentKeys.AD_CARD, infoFLowAdCommonCard);
            infoFLowAdCommonCard.mUiEventHandler.handleEvent(2, params, null);
            // The handler runs synchronously, so the pooled params can be recycled straight after
            // it returns.
            params.recycle();
        }
    }

    /**
     * Lets the anonymous runnable in onBind reach the card's protected UI handler.
     */
    public static UiEventHandler getUiEventHandler(InfoFLowAdCommonCard infoFLowAdCommonCard) {
        return infoFLowAdCommonCard.mUiEventHandler;
    }
}
