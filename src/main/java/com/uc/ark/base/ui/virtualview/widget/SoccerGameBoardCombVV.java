/*
 * Shows one soccer match, chosen from a topic card's soccer list, on the inherited game board. The
 * template JSON picks the entry through item_index, which onParseValueFinished must store before
 * onBind for it to take effect; until then index 0 is used. onBind resolves that entry and keeps
 * it, so a click can report it as the event entity through the base class's UI handler.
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
import com.uc.ark.sdk.components.card.model.match.SoccerCards;
import com.uc.ark.sdk.components.card.ui.soccer.SoccerGameBoardCombBase;

import gj.BindArgs;
import gj.UiEventHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;
import wj.EventParams;

public class SoccerGameBoardCombVV extends SoccerGameBoardCombBase implements IWidget,
        View.OnClickListener {
    private static final String TAG = "SoccerGameBoardCombVV";

    private IFlowItem mIFlowItem;

    public SoccerGameBoardCombVV(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean processCommand(int commandID, EventParams extra, EventParams returnValue) {
        return false;
    }

    /**
     * Defaults to the first match and persists across binds of a reused view.
     */
    private int mItemIndex = 0;

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // The biz data must be TopicCards or the cast fails.
        TopicCards topicCards = (TopicCards) contentEntity.getBizData();
        List<SoccerCards> soccerCards = topicCards.soccerCards;
        // An index past the end clears the item and the board.
        if (soccerCards != null && soccerCards.size() > 0 && topicCards.soccerCards.size() > mItemIndex) {
            mIFlowItem = topicCards.soccerCards.get(mItemIndex);
            // Example: item_index 1 with three soccer cards binds the second card.
            onBind(mIFlowItem);
        } else {
            mIFlowItem = null;
            show(null, null, null, null, null, null, null);
        }
    }


    @Override
    public void onParseValueFinished(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing key gives 0; malformed JSON keeps the previous index.
                mItemIndex = jsonObject.optInt("item_index", 0);
            }
        } catch (JSONException e) {
        }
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

    @Override
    public void onClick(View v) {
        // Nothing happens until a handler is provided; the event carries the bound match, which is
        // null after an out-of-range bind.
        if (mUiEventHandler != null) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.ENTITY, mIFlowItem);
            mUiEventHandler.handleEvent(317, eventParams, null);
            eventParams.recycle();
        }
    }
}
