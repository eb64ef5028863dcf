/*
 * Adapts the vote control panel base to the widget interface: it hides the vote count at
 * construction and forwards bind, unbind and the UI handler to the base.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ui.vote.VoteControlPanelBase;

import gj.UiEventHandler;
import gj.BindArgs;

import wj.EventParams;

/**
 * 投票控制面板 VirtualView
 */
public class VoteCtrlPanelVV extends VoteControlPanelBase implements IWidget {

    public VoteCtrlPanelVV(Context context) {
        super(context);
        // The count stays hidden for the widget's whole life, because nothing here turns it back
        // on.
        setVoteCountVisible(false);
    }

    @Override
    public void onBind(ContentEntity cardData, BindArgs bindArgs, ViewBase viewBase) {
        // Passes the base's mInnerUiEventHandler as it stands at bind time.
        bind(cardData, mInnerUiEventHandler);
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        setInnerUiEventHandler(uiEventHandler);
    }

    @Override
    public void onUnbind() {
        unBind();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        // Handles no commands.
        return false;
    }
}
