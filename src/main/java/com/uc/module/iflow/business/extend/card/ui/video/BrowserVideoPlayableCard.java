/*
 * Video feed card that adds a bottom action bar under the base playable video layout and sends the
 * bar's actions either to the card's event handler or to a link action. initView builds the bar
 * once. onBind then feeds it the article, and theme changes are passed on to it. The static
 * accessors expose the inherited entity, handler and article to the bar's listener, and CREATOR
 * builds instances for the card factory.
 */
package com.uc.module.iflow.business.extend.card.ui.video;

import android.content.Context;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableBaseCard;
import com.uc.ark.sdk.core.ICardView;

import cardevent.UiEventHandler;
import cardevent.BindArgs;

import arkutil.ResUtils;

import theme.ColorResolver;

import params.EventParams;

import keys.ContentKeys;

import constants.Constants;

import env.AvailabilityChecker;

import linkaction.LinkActionService;

import service.ServiceLocator;

import toast.ToastManager;

public class BrowserVideoPlayableCard extends VideoPlayableBaseCard {

    /**
     * Created in initView; onBind uses it without a null check, so a bind before initView would
     * throw.
     */
    private VideoCardBottomBar bottomBar;

    public BrowserVideoPlayableCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        int bottomHeight = ResUtils.getDimenPixelSize(R.dimen.infoflow_item_video_card_bottom_height_new);
        bottomBar = new VideoCardBottomBar(context, new VideoCardBottomBar.ActionListener() {
            @Override
            public final void onAction(int action) {
                // Action 1 sends event 257 with the bound content entity. Action 2 sends event 6
                // with the entity and the bottom-bar source tag. Action 3 opens the article link.
                // Every other code is ignored.
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            BrowserVideoPlayableCard.handleBottomAction(BrowserVideoPlayableCard.this);
                            return;
                        }
                        return;
                    }
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, BrowserVideoPlayableCard.getEntityForFavorite(BrowserVideoPlayableCard.this));
                    eventParams.put(ContentKeys.KEY_ACTION_SOURCE, Constants.BOTTOM_BAR_SOURCE);
                    BrowserVideoPlayableCard.getHandlerForFavorite(BrowserVideoPlayableCard.this).handleEvent(6, eventParams, null);
                    return;
                }
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, BrowserVideoPlayableCard.getEntityForPlay(BrowserVideoPlayableCard.this));
                BrowserVideoPlayableCard.getHandlerForPlay(BrowserVideoPlayableCard.this).handleEvent(257, eventParams, null);
            }
        });
        // Full parent width (-1 is MATCH_PARENT) and the fixed bottom-bar height read from
        // resources.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, bottomHeight);
        addChildView(bottomBar, layoutParams);
    }


    public static ContentEntity getEntityForPlay(BrowserVideoPlayableCard card) {
        return card.mContentEntity;
    }

    public static UiEventHandler getHandlerForPlay(BrowserVideoPlayableCard card) {
        return card.mUiEventHandler;
    }

    public static ContentEntity getEntityForFavorite(BrowserVideoPlayableCard card) {
        return card.mContentEntity;
    }

    public static UiEventHandler getHandlerForFavorite(BrowserVideoPlayableCard card) {
        return card.mUiEventHandler;
    }

    /**
     * When the availability check fails, only a toast is shown. Otherwise the article's original
     * URL and title go to the link service, and nothing happens when no article is set.
     */
    public static void handleBottomAction(BrowserVideoPlayableCard card) {
        if (!AvailabilityChecker.isAvailable()) {
            ToastManager.getInstance().show(ColorResolver.getString(98), 0);
        } else if (card.mArticle != null) {
            String title = card.mArticle.title;
            String original_url = card.mArticle.original_url;
            ServiceLocator.get(LinkActionService.class).perform(original_url, title);
        }
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs state) {
        super.onBind(contentEntity, state);
        // Runs after super.onBind, so the bar gets whatever mArticle holds once the base bind has
        // finished.
        bottomBar.bindArticle(mArticle);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // The null check covers a theme call that arrives before initView has created the bar.
        if (bottomBar != null) {
            bottomBar.onThemeChanged();
        }
    }

    @Override
    public final void onUnbind(BindArgs state) {
        super.onUnbind(state);
    }

    /**
     * The factory ignores the requested card type and always builds this card.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context ctx, UiEventHandler uiEventHandler, int cardType) {
            return new BrowserVideoPlayableCard(ctx, uiEventHandler);
        }
    };
}
