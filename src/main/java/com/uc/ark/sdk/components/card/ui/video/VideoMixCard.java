/*
 * Binds an Article-backed entity to one VideoMixWidget that shows the article, its cover image URL
 * and a delete control. The constructor creates and attaches the widget, and onBind fills it each
 * time the card is bound. Clicks go out as an event through the UI event handler. Theme changes,
 * unbind and position commands are passed down to the same widget. The card accepts only entities
 * whose card type equals the constant returned by getCardType.
 */
package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;
import tj.ContentKeys;
import ui.ArticleImageHelper;
import ui.DeleteButtonHelper;
import wj.EventParams;
public class VideoMixCard extends BaseCommonCard {

    /**
     * The identity argument is ignored, so each call yields a new card wired to the given handler.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int identity) {
            return new VideoMixCard(context, uiEventHandler);
        }
    };

    /**
     * Assigned once in the constructor and never reassigned in this class, so onBind and onUnbind
     * reach the same widget for the card's whole life.
     */
    private VideoMixWidget mixWidget;

    public VideoMixCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        mixWidget = new VideoMixWidget(context);
        addChildView(mixWidget);
    }

    /**
     * The entity must be non-null, carry an Article as biz data, and have the same card type
     * constant that getCardType returns. The cast in onBind assumes an entity that passes this
     * check.
     */
    @Override
    public final boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof Article
                && -796433202 == contentEntity.getCardType();
    }

    @Override
    public final int getCardType() {
        return -796433202;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        if (mixWidget == null) {
            throw new RuntimeException("Invalid card data or article widget is null. " + "DataType:"
                    + contentEntity.getCardType() + " CardType:" + getCardType());
        }
        super.onBind(contentEntity, bindArgs);
        // If the biz data is not an Article, this cast throws ClassCastException, because onBind
        // does not call checkDataValid itself.
        Article article = (Article) contentEntity.getBizData();
        mixWidget.bindArticle(article);
        // When the article has no cover image, null is passed as the URL rather than skipping the
        // call.
        IflowItemImage image = ArticleImageHelper.getCoverImage(article);
        mixWidget.setImageUrl(image != null ? image.url : null);
        mixWidget.setOnDeleteClickListener(buildDeleteClickListener(contentEntity));
        mixWidget.refresh();

        // The helper decides delete visibility per entity. When it is shown, the delete listener
        // is set again for this entity; when hidden, the listener set above stays on the widget.
        if (DeleteButtonHelper.shouldShowDelete(contentEntity)) {
            mixWidget.showDelete();
            mixWidget.setOnDeleteClickListener(buildDeleteClickListener(contentEntity));
        } else {
            mixWidget.hideDelete();
        }
    }

    @Override
    public final void onItemClicked() {
        // Without a handler a click does nothing. Otherwise event 112 is sent with the bound
        // entity, and the pooled params are recycled only after handleEvent returns.
        if (mUiEventHandler != null) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.ENTITY, mContentEntity);
            mUiEventHandler.handleEvent(112, eventParams, null);
            eventParams.recycle();
        }
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        if (mixWidget != null) {
            mixWidget.onThemeChanged();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        mixWidget.onUnbind();
    }

    @Override
    public final boolean processCommand(int id, EventParams args, EventParams extrasParams) {
        switch (id) {
            case 1: {
                // Command 1 requires args to carry an Integer under POSITION. A missing value
                // fails on unboxing before the widget is reached.
                int position = (int) args.get(ContentKeys.POSITION);
                if (mixWidget != null) {
                    mixWidget.setPosition(position);
                }
                // Command 1 reports handled even when the widget is null. Every other id returns
                // false so the caller can route it elsewhere.
                return true;
            }
            default:
                break;
        }
        return false;
    }
}
