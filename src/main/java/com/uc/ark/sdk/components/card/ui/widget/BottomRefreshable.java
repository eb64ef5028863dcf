package com.uc.ark.sdk.components.card.ui.widget;

/** A card whose bottom bar can show its article's counts again after they change. */
public interface BottomRefreshable {
    void refreshBottomView();
}
