/*
 * Horizontal row showing an avatar image and a one-line author name taken from an Article's
 * cp_info; taps are reported to a UiEventHandler. onParseValueFinished can resize the avatar,
 * change the name's text size and weight, and store a text color. onThemeChanged uses that stored
 * color in place of the theme color. onBind remembers the entity and the article, which the click
 * path reads later. A tap on the avatar or the name sends event 286 with the entity, but only when
 * a handler is set and ArticleImageHelper accepts the article.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.netimage.AvatarImageView;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CpInfo;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import tj.ContentKeys;

import ui.ArticleImageHelper;

import wj.EventParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarWithNameVV extends LinearLayout implements IWidget, View.OnClickListener {
    private static final String TAG = "AvatarWithNameVV";
    private AvatarImageView mAvatarView;
    private TextView mAnchorNameTextView;
    private Article mArticle;
    private UiEventHandler mUiEventHandler;
    private ContentEntity mContentEntity;
    /**
     * Null means the theme color is used. It is set only from a parsed text_color and never
     * cleared.
     */
    private Integer mTextColor;

    public AvatarWithNameVV(Context context) {
        super(context);
        initView();
    }


    public AvatarWithNameVV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int avatarWidth = ResUtils.getDimenPixel(R.dimen.iflow_video_card_bottom_bar_avatar_size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                avatarWidth, avatarWidth);
        mAvatarView = new AvatarImageView(getContext(), null);
        mAvatarView.setId(R.id.iv_avatar);
        // The avatar's measuredWidth is kept equal to its square layout size, both here and when
        // the config resizes it.
        mAvatarView.measuredWidth = avatarWidth;
        addView(mAvatarView, layoutParams);

        mAnchorNameTextView = new TextView(getContext());
        mAnchorNameTextView.setTextSize(12);
        mAnchorNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        mAnchorNameTextView.setId(R.id.tv_anchor_name);
        mAnchorNameTextView.setSingleLine();
        mAnchorNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Names wider than 140dp are cut off with an ellipsis at the end.
        mAnchorNameTextView.setMaxWidth(DimenUtils.dpToPx(140));
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLayoutParams.rightMargin = ResUtils.getDimenPixel(R.dimen.iflow_video_card_bottom_bar_name_margin);
        nameLayoutParams.leftMargin = ResUtils.getDimenPixel(R.dimen.iflow_video_card_bottom_bar_avatar_margin);
        addView(mAnchorNameTextView, nameLayoutParams);
    }

    @Override
    public boolean processCommand(int cmdId, EventParams arg1, EventParams arg2) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // Invalid input returns silently and keeps the previous entity, article and view contents.
        if (contentEntity == null || !(contentEntity.getBizData() instanceof Article)) {
            return;
        }
        Article article = (Article) contentEntity.getBizData();
        mContentEntity = contentEntity;
        mArticle = article;
        CpInfo cpInfo = article.cp_info;
        // With cp_info present, both views are filled and made clickable. Without it, the avatar
        // is hidden, loaded with null, and the name is cleared.
        if (cpInfo != null) {
            mAvatarView.loadAvatar(cpInfo.head_url);
            mAnchorNameTextView.setText(cpInfo.name);
            mAnchorNameTextView.setOnClickListener(this);
            mAvatarView.setVisibility(VISIBLE);
            mAvatarView.setOnClickListener(this);
        } else {
            mAvatarView.setVisibility(GONE);
            mAvatarView.loadAvatar(null);
            mAnchorNameTextView.setText(null);
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onParseValueFinished(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);

                // avatar_size is in dp. For example, 24 becomes 72px at 3x density and sets the
                // width, height and measuredWidth alike.
                int avatarWidth = jsonObject.optInt("avatar_size", 0);
                if (avatarWidth > 0) {
                    avatarWidth = DimenUtils.dpToPx(avatarWidth);
                    mAvatarView.measuredWidth = avatarWidth;
                    // The cast holds because initView added the avatar to this LinearLayout with
                    // LinearLayout params.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAvatarView.getLayoutParams();
                    layoutParams.height = layoutParams.width = avatarWidth;
                    mAvatarView.setLayoutParams(layoutParams);
                }
                int textSize = jsonObject.optInt("text_size", 0);
                if (textSize > 0) {
                    // A parsed text_size is applied in dp, while the 12 set in initView uses
                    // setTextSize's default sp unit.
                    mAnchorNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }
                boolean isTextBold = jsonObject.optBoolean("text_bold");
                // Bold is only ever turned on here; a false or missing text_bold leaves the
                // current typeface.
                if (isTextBold){
                    mAnchorNameTextView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                String textColor = jsonObject.optString("text_color");
                if (!TextUtils.isEmpty(textColor)) {
                    // text_color is hex without the leading '#', for example "ff0000". It is
                    // stored and takes effect only on the next onThemeChanged. A malformed value
                    // throws IllegalArgumentException, which the catch swallows.
                    mTextColor = Color.parseColor("#" + textColor);
                }

            }
        } catch (JSONException | IllegalArgumentException e) {

        }
    }

    @Override
    public void onThemeChanged() {
        mAvatarView.onThemeChanged();
        // The local variable shadows the field: the parsed color is used if present, otherwise the
        // theme's iflow_text_color.
        int mTextColor = this.mTextColor == null ? ResUtils.getColor(getContext(), "iflow_text_color") : this.mTextColor;
        mAnchorNameTextView.setTextColor(mTextColor);
    }

    @Override
    public void onClick(View v) {
        // Both child views share this listener, and both send the same event.
        if (v == mAvatarView || v == mAnchorNameTextView) {
            sendEvent(286);
        }

    }

    private void sendEvent(int iEventId) {

        if (mUiEventHandler == null) {
            return;
        }

        // Only event 286 is handled; the article must pass ArticleImageHelper's check before the
        // entity is sent.
        if (iEventId == 286) {
            if (ArticleImageHelper.isValidArticle(mArticle)) {
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.KEY_DATA, mContentEntity);
                mUiEventHandler.handleEvent(iEventId, eventParams, null);
            }
        }
    }
}
