/*
 * Binds a single soccer match straight into the inherited game board when the entity's biz data is
 * a SoccerCards item. It passes the UI handler and unbind on to the base class.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.match.SoccerCards;
import com.uc.ark.sdk.components.card.ui.soccer.SoccerGameBoardBase;

import gj.BindArgs;
import gj.UiEventHandler;

import wj.EventParams;

public class SoccerGameBoardVV extends SoccerGameBoardBase implements IWidget {
    public SoccerGameBoardVV(Context context) {
        super(context);
    }

    @Override
    public boolean processCommand(int commandID, EventParams extra, EventParams returnValue) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // Entities of any other type are ignored, so the board keeps whatever it showed before.
        if (contentEntity.getBizData() instanceof SoccerCards) {
            onBind((IFlowItem) contentEntity.getBizData());
        }
    }

    /**
     * This widget reads no template options.
     */
    @Override
    public void onParseValueFinished(String json) {
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        setUiEventHandler(uiEventHandler);
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }
}
