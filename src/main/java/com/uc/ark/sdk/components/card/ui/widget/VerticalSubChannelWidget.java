package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.ItemHyperlink;

import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import tj.ContentKeys;
import wj.EventParams;

/**
 * An article's sub-channel links, one row each, top to bottom. A tap on a row opens its link
 * through the handler (event 4, as the sub-channel card sends it); links without text are left out.
 */
public class VerticalSubChannelWidget extends LinearLayout {
    private UiEventHandler mUiEventHandler;
    private Article mArticle;

    public VerticalSubChannelWidget(Context context, UiEventHandler uiEventHandler) {
        super(context);
        setOrientation(VERTICAL);
        mUiEventHandler = uiEventHandler;
    }

    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    public void bindData(Article article) {
        mArticle = article;
        removeAllViews();
        if (article.hyperlinks == null) {
            return;
        }
        for (int i = 0; i < article.hyperlinks.size(); i++) {
            ItemHyperlink link = article.hyperlinks.get(i);
            if (link == null || TextUtils.isEmpty(link.text)) {
                continue;
            }
            addView(new SubChannelItemView(getContext(), i, link), new LayoutParams(LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(44)));
        }
    }

    public final class SubChannelItemView extends LinearLayout {
        private final TextView mTitle;

        SubChannelItemView(Context context, final int position, final ItemHyperlink link) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = DimenUtils.dpToPx(12);
            setPadding(padding, 0, padding, 0);
            mTitle = new TextView(context);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTitle.setSingleLine();
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTitle.setText(link.text);
            addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mUiEventHandler == null) {
                        return;
                    }
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.ENTITY, mArticle);
                    eventParams.put(ContentKeys.LINK_DATA, link.link_data);
                    eventParams.put(ContentKeys.LINK_TYPE, link.type);
                    eventParams.put(ContentKeys.POSITION, position);
                    eventParams.put(ContentKeys.SOURCE, 1);
                    eventParams.put(ContentKeys.SHOW_TOOLBAR, false);
                    eventParams.put(ContentKeys.TITLE, link.text);
                    mUiEventHandler.handleEvent(4, eventParams, null);
                    eventParams.recycle();
                }
            });
            refreshTheme();
        }

        public void refreshTheme() {
            mTitle.setTextColor(ResUtils.getColor("iflow_text_color", null));
            setBackgroundColor(ResUtils.getColor("default_white", null));
        }
    }
}
