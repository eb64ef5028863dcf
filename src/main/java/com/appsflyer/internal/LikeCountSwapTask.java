package com.appsflyer.internal;

import android.widget.TextView;

import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeSmileWidget;

/**
 * Task run after a like widget's count has slid in (an app class, not part of the attribution
 * library): kind 1 drops the old count view and keeps the new one as the widget's count.
 */
public final class LikeCountSwapTask implements Runnable {
    private final int mKind;
    private final LottieLikeSmileWidget mWidget;
    private final TextView mNewCountView;

    public LikeCountSwapTask(int kind, LottieLikeSmileWidget widget, TextView newCountView) {
        mKind = kind;
        mWidget = widget;
        mNewCountView = newCountView;
    }

    @Override
    public void run() {
        if (mKind == 1) {
            mWidget.removeViewIfExist(mWidget.mCountTextView);
            mWidget.mCountTextView = mNewCountView;
        }
    }
}
