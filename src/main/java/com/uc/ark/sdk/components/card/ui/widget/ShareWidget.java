package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.view.View;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import format.NumberFormatter;
import gj.UiEventHandler;
import ij.ResUtils;

/**
 * The share item of a video card's bottom bar: the share icon (imageName, drawn in iconColor, or
 * in tintColor when no icon colour is set) with the share count. A tap reports the share event of
 * the bound entity.
 */
public class ShareWidget extends CardWidget {
    public String imageName = "iflow_ic_video_share.png";
    public String iconColor;
    public String tintColor;
    private ContentEntity mContentEntity;
    private final ActionHelper mActionHelper = new ActionHelper(null, new ActionHelper.Callback2() {
        @Override
        public ContentEntity getContentEntity() {
            return mContentEntity;
        }
    });

    public ShareWidget(Context context) {
        super(context);
        setId(R.id.btn_share);
        onThemeChange();
    }

    public void setUIHandler(UiEventHandler uiEventHandler) {
        mActionHelper.setUiEventHandler(uiEventHandler);
    }

    /** Shows the share count of an article entity; a zero count shows no text. */
    public void bind(ContentEntity contentEntity) {
        mContentEntity = contentEntity;
        if (contentEntity.getBizData() instanceof Article) {
            int count = ((Article) contentEntity.getBizData()).share_count;
            mTextView.setText(count > 0 ? NumberFormatter.format(count) : "");
        }
    }

    public void unbind() {
        mContentEntity = null;
    }

    public void onThemeChange() {
        String color = iconColor != null ? iconColor : tintColor;
        mImageView.setImageDrawable(ResUtils.getTintDrawable(imageName, color != null ? color : "iflow_text_color"));
        mTextView.setTextColor(ResUtils.getColor("iflow_text_color", null));
    }

    @Override
    public void onClick(View view) {
        mActionHelper.getClickListener().onItemClick(view);
    }
}
