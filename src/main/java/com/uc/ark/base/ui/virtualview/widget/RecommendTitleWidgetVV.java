/*
 * Adapts the card title widget to the virtual-view widget contract: binding sets the title text
 * from the entity's Article, and the template's JSON value string can override the title text
 * color. onBind stores the entity and setUIHandler stores the handler, and the delete button's
 * click listener reads both. A click therefore raises an event only after a handler has been set.
 * Unbind and attach callbacks do nothing.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.CardTitleWidget;

import gj.BindArgs;
import gj.UiEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;
import wj.EventParams;

public class RecommendTitleWidgetVV extends CardTitleWidget implements IWidget {
    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;

    public RecommendTitleWidgetVV(Context context) {
        super(context);
        setDeleteButtonListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no handler the click is ignored; if the widget was never bound, the entity
                // sent is null.
                if (RecommendTitleWidgetVV.this.mUiEventHandler != null) {
                    // The button's on-screen rectangle is shrunk by its padding so the event
                    // carries the content area, e.g. a 100-pixel-wide view with 10 px padding on
                    // each side reports an 80-pixel span.
                    Rect position = new Rect();
                    view.getGlobalVisibleRect(position);
                    position.left += view.getPaddingLeft();
                    position.right -= view.getPaddingRight();
                    position.top += view.getPaddingTop();
                    position.bottom -= view.getPaddingBottom();
                    // The params object is obtained just for the synchronous handleEvent call and
                    // recycled right after it.
                    EventParams obtain = EventParams.obtain();
                    obtain.put(ContentKeys.ENTITY, RecommendTitleWidgetVV.this.mContentEntity);
                    obtain.put(ContentKeys.RECT, position);
                    obtain.put(ContentKeys.VIEW, RecommendTitleWidgetVV.this);
                    RecommendTitleWidgetVV.this.mUiEventHandler
                            .handleEvent(1, obtain, null);
                    obtain.recycle();
                }
            }
        });
    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        this.mContentEntity = contentEntity;
        // The biz data must be an Article or the cast fails.
        setTitle(((Article) contentEntity.getBizData()).title);
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mUiEventHandler = uiEventHandler;
    }


    @Override
    public void onParseValueFinished(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                String textColor = jsonObject.optString("text_color");
                // An absent or empty text_color keeps the current color; malformed JSON is
                // swallowed and also changes nothing.
                if (!TextUtils.isEmpty(textColor)) setTitleTextColor(textColor);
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
