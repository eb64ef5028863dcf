/*
 * Declares the contract for a feed card view: creation with a Context, binding and unbinding of a
 * ContentEntity, window attach and detach callbacks, destruction, and command handling inherited
 * from CommandProcessor, plus setters for a decorator and a UI event handler.
 */
package com.uc.ark.sdk.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.uc.ark.data.biz.ContentEntity;

import gj.BindArgs;
import gj.CardViewDecorator;
import card.CommandProcessor;
import gj.UiEventHandler;
import wj.EventParams;
@Keep
public interface ICardView extends CommandProcessor {
    int getCardType();

    View getView();

    void onBind(ContentEntity contentEntity, BindArgs bindArgs);

    void onCreate(Context context);

    void onDestroy();

    void onUnbind(BindArgs bindArgs);

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

    @Override
    boolean processCommand(int command, EventParams args, EventParams result);

    void setCardViewDecorator(CardViewDecorator decorator);

    void setUiEventHandler(UiEventHandler uiEventHandler);

    /**
     * Builds a card for the requested card type and hands it the UI event handler at creation.
     */
    public interface CardFactory {
        ICardView create(Context context, UiEventHandler uiEventHandler, int cardType);
    }

}
