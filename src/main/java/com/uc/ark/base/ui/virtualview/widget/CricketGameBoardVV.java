/*
 * Adapts the cricket game board view to the widget interface. It binds only entities whose data is
 * CricketCards, passing them to the parent's onBind(IFlowItem), and forwards the UI handler to the
 * parent. Other data types are ignored and leave the board as it was, and template values are not
 * read.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.ui.cricket.CricketGameBoardView;

import gj.UiEventHandler;
import gj.BindArgs;

import wj.EventParams;

public class CricketGameBoardVV extends CricketGameBoardView implements IWidget {

    public CricketGameBoardVV(Context context) {
        super(context);
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        setUiEventHandler(uiEventHandler);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        // contentEntity is dereferenced without a null check, so callers must pass a non-null
        // entity.
        if(contentEntity.getBizData() instanceof CricketCards){
            onBind((IFlowItem) contentEntity.getBizData());
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
    }

    @Override
    public boolean processCommand(int commandId, EventParams params, EventParams result) {
        return false;
    }

    @Override
    public void onParseValueFinished(String pValue) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }
}
