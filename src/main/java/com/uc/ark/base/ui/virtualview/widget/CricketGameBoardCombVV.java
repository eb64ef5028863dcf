/*
 * Shows one cricket match taken from a topic's list of cricket cards, at the position given by the
 * template's item_index value, and reports a click as event 317 carrying that match.
 * onParseValueFinished must run before onBind for the index to take effect; otherwise index 0 is
 * used. Drawing is delegated to the parent view's onBind(IFlowItem).
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.ui.cricket.CricketGameBoardCombView;

import gj.UiEventHandler;
import gj.BindArgs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;

import wj.EventParams;

public class CricketGameBoardCombVV extends CricketGameBoardCombView
        implements IWidget, View.OnClickListener {
    private static final String TAG = "CricketGameBoardCombVV";

    private IFlowItem mIFlowItem;
    private int mItemIndex = 0;

    public CricketGameBoardCombVV(Context context) {
        super(context);
        setOnClickListener(this);
    }


    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        // The cast is unchecked, so the entity must be non-null and its data must be TopicCards,
        // or this throws.
        TopicCards topicCards = (TopicCards) contentEntity.getBizData();
        List<CricketCards> cricketCards = topicCards.cricketCards;

        // For example, with three cricket cards, item_index 3 returns early and the view keeps its
        // previous match. item_index 2 binds the third card.
        if (null == cricketCards || cricketCards.size() <= 0
                || topicCards.cricketCards.size() <= mItemIndex) {
            return;
        }
        mIFlowItem = topicCards.cricketCards.get(mItemIndex);
        onBind(mIFlowItem);

    }


    @Override
    public void onClick(View v) {
        // The handler is the parent's field set through setUiEventHandler. Before any successful
        // bind, mIFlowItem is null and is sent as null.
        if (mUiEventHandler != null) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.CONTENT_ENTITY, mIFlowItem);
            mUiEventHandler.handleEvent(317, eventParams, null);
            eventParams.recycle();
        }
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        setUiEventHandler(uiEventHandler);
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
        try {
            if (!TextUtils.isEmpty(pValue)) {
                JSONObject json = new JSONObject(pValue);
                // A missing key falls back to 0, and malformed JSON leaves the previous index in
                // place.
                mItemIndex = json.optInt("item_index", 0);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

}
