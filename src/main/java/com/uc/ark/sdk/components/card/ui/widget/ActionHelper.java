package com.uc.ark.sdk.components.card.ui.widget;

import android.view.View;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import gj.UiEventHandler;
import tj.ContentKeys;
import wj.EventParams;

/**
 * Turns taps on a card's toolbar items into UI events about the card's entity: like (284; the tapped
 * widget has already flipped the article's like state), comment (257) and share (113). Other items send nothing.
 */
public class ActionHelper {
    public static final int EVENT_LIKE = 284;
    public static final int EVENT_COMMENT = 257;
    public static final int EVENT_SHARE = 113;

    private UiEventHandler mUiEventHandler;
    private final Callback2 mCallback;
    private final OnItemClickListener mClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View item) {
            handleClick(item);
        }
    };

    public ActionHelper(UiEventHandler uiEventHandler, Callback2 callback) {
        mUiEventHandler = uiEventHandler;
        mCallback = callback;
    }

    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    public OnItemClickListener getClickListener() {
        return mClickListener;
    }

    private void handleClick(View item) {
        ContentEntity entity = mCallback.getContentEntity();
        if (entity == null || mUiEventHandler == null) {
            return;
        }
        int id = item.getId();
        int event;
        if (id == R.id.btn_like || id == R.id.iv_like) {
            // The like widgets flip the article's like state themselves before they forward the tap.
            event = EVENT_LIKE;
        } else if (id == R.id.btn_comment) {
            event = EVENT_COMMENT;
        } else if (id == R.id.btn_share) {
            event = EVENT_SHARE;
        } else {
            return;
        }
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.CONTENT_ENTITY, entity);
        mUiEventHandler.handleEvent(event, params, null);
        params.recycle();
    }

    /** The card side of the helper: the entity tapped, and news of its article's changes. */
    public abstract static class Callback2 {
        public abstract ContentEntity getContentEntity();

        public void onArticleUpdated(Article article) {
        }

        public void onArticleChanged(Article article) {
        }
    }
}
