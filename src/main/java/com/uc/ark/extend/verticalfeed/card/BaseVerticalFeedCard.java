/*
 * Base class for full-screen vertical feed cards. It gives empty show, pause and hide hooks for
 * subclasses to override, a shared check that bound data carries an Article, and a final empty
 * decorator setter.
 */
package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.AbstractCard;

import gj.CardViewDecorator;
import gj.UiEventHandler;

import lifecycle.CardLifecycle;

public abstract class BaseVerticalFeedCard extends AbstractCard implements CardLifecycle {

    public BaseVerticalFeedCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onHide() {

    }

    /**
     * Returns false for a null entity, null business data or any non-Article payload; subclasses
     * call this before casting getBizData() to Article.
     */
    public final boolean checkDataValid(ContentEntity contentEntity) {
        return (contentEntity != null && contentEntity.getBizData() != null && contentEntity.getBizData() instanceof Article);
    }

    /**
     * Declared final and empty, so no subclass can install a card decorator.
     */
    @Override
    public final void setCardViewDecorator(CardViewDecorator decorator) {

    }
}
