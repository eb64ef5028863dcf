/*
 * Shows or hides a topic card's title depending on how many items the bound TopicCards holds.
 * onBind first checks that the entity carries TopicCards. With two or more items it makes the view
 * visible and sets the special_name title, and with exactly one it hides the view with GONE. The
 * other IWidget callbacks do nothing, and processCommand reports every command as unhandled.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.TopicCards;

import di.TouchEventDelegate;

import gj.BindArgs;

import gj.UiEventHandler;

import wj.EventParams;

public class HotTopicTitleViewVV extends TouchEventDelegate implements IWidget {

    private final String TAG = "HotTopicTitleView";

    public HotTopicTitleViewVV(Context context) {
        super(context);
    }

    @Override
    public void setUIHandler(UiEventHandler eventHandler) {

    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // A null entity or non-TopicCards data returns early and leaves the view's current
        // visibility and title untouched.
        if (!checkDataValid(contentEntity)) {
            return;
        }
        TopicCards data = (TopicCards) contentEntity.getBizData();
        int size = data.items.size();
        if (size >= 4) {
            setVisibility(View.VISIBLE);
            setTitle(data.special_name);
        } else if (size >= 2) {
            setVisibility(View.VISIBLE);
            setTitle(data.special_name);
        } else if (size == 1) {
            setVisibility(View.GONE);
        }
    }

    private boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof TopicCards;
    }

    @Override
    public void onParseValueFinished(String s) {
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }

}
