/*
 * Rich text view that binds Article entities, takes display options from the template's JSON
 * value, and reports a click as event 28 carrying the bound entity. onBind stores the entity that
 * onItemClicked later sends. A click before any Article bind, or before setUIHandler has run,
 * sends nothing.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import gj.UiEventHandler;
import gj.BindArgs;

import md.RichTextView;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;

import wj.EventParams;

public class ContentRichTextVV extends RichTextView implements IWidget {
    private static final String TAG = "ContentRichTextVV";

    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;

    public ContentRichTextVV(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked();
            }
        });
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        // contentEntity is dereferenced without a null check, so callers must pass a non-null
        // entity. Non-Article data keeps the previous entity and text.
        if (contentEntity.getBizData() instanceof Article) {
            mContentEntity = contentEntity;
            Article article = (Article) contentEntity.getBizData();
            bindData(article);
        }
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void onThemeChanged() {
        onThemeChange();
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

                // Each option is applied only when it is positive or true. A zero, negative or
                // missing key leaves the view's current setting, so {"max_lines":2} sets two lines
                // and keeps the text size. Malformed JSON applies nothing.
                int maxLines = json.optInt("max_lines", 0);
                if (maxLines > 0) {
                    setMaxLines(maxLines);
                }

                int textSizeDp = json.optInt("text_size", 0);
                if (textSizeDp > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
                }

                // show_read can only turn the read status on; a false or missing value never turns
                // it off.
                boolean readTag = json.optBoolean("show_read", false);
                if (readTag) {
                    setShowReadStatus(true);
                }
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

    public void onItemClicked() {
        if (mUiEventHandler != null && mContentEntity != null) {
            // The params object is recycled right after handleEvent returns, so the handler should
            // not hold on to it.
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.CONTENT_ENTITY, mContentEntity);
            mUiEventHandler.handleEvent(28, eventParams, null);
            eventParams.recycle();
        }
    }
}
