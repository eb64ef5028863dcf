package com.uc.ark.sdk.core;

import android.content.Context;

import gj.UiEventHandler;

/**
 * Makes the card views of card types.
 */
public interface CardViewProvider {
    ICardView createCard(Context context, int cardType, Object unused, UiEventHandler uiEventHandler);
}
