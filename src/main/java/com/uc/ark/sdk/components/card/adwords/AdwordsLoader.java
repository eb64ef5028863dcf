package com.uc.ark.sdk.components.card.adwords;

import android.graphics.Rect;
import android.view.View;

/**
 * Checks whether an ad card was really shown: once the card is laid out, it counts as shown when
 * part of it is on screen.
 */
public class AdwordsLoader {
    public void load(final View card, final LoadCallback callback) {
        card.post(new Runnable() {
            @Override
            public void run() {
                callback.onChecked(card.isShown() && card.getGlobalVisibleRect(new Rect()));
            }
        });
    }
}
