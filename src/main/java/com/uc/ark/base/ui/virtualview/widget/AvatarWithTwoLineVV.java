/*
 * Builds a horizontal row with a 40dp avatar on the left and a nested layout holding a name text
 * and a smaller description text, and fills them from an Article's author info when a card is
 * bound. initView creates every child view once from the constructor, so onBind only changes
 * content and never adds views. onThemeChanged sets the text colors and re-themes the avatar. The
 * description shows the author's desc only when the author has a non-empty people_id and a
 * non-blank desc. In every other bound case it shows the formatted publish time.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.netimage.AvatarImageView;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CpInfo;
import com.uc.webview.export.internal.setup.LayoutHelper;
import gj.UiEventHandler;
import gj.BindArgs;

import h30.DimenUtils;

import ij.ResUtils;

import ce0.TimeFormatter;

import q30.StringUtils2;

import wj.EventParams;

public class AvatarWithTwoLineVV extends LinearLayout implements IWidget {
    private TextView mAnchorNameTextView;
    private AvatarImageView mAvatarView;

    private UiEventHandler mUiEventHandler;
    private Article mArticle;
    private TextView mDescTextView;

    public AvatarWithTwoLineVV(Context context) {
        super(context);
        initView();
    }

    public AvatarWithTwoLineVV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        getContext();
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;

        // One dp-converted size serves as both the width and the height of the square avatar, and
        // the same value is handed to the avatar view through its measuredWidth field.
        int avatarWidth = DimenUtils.dp(40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
        mAvatarView = new AvatarImageView(getContext(), null);
        mAvatarView.setId(R.id.iv_avatar);
        mAvatarView.measuredWidth = avatarWidth;
        addView(mAvatarView, layoutParams);

        LinearLayout contentLayout = new LinearLayout(getContext());
        // Margins read from dimension resources separate the content layout from the avatar on its
        // left and from whatever follows on its right.
        layoutParams = LayoutHelper.createParams(contentLayout, 1, -2, -2);
        layoutParams.rightMargin = ResUtils.getDimenPixelSize(R.dimen.iflow_video_card_bottom_bar_name_margin);
        layoutParams.leftMargin = ResUtils.getDimenPixelSize(R.dimen.iflow_video_card_bottom_bar_avatar_margin);
        addView(contentLayout, layoutParams);

        mAnchorNameTextView = new TextView(getContext());
        mAnchorNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        mAnchorNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        mAnchorNameTextView.setId(R.id.tv_anchor_name);
        mAnchorNameTextView.setSingleLine();
        // initTypefaces runs before titleTypeface is read, so the shared typeface field is set up
        // before the name view takes it.
        com.airbnb.lottie.BuiltinParams.initTypefaces();
        mAnchorNameTextView.setTypeface(com.airbnb.lottie.BuiltinParams.titleTypeface);
        mAnchorNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Both text views are single-line, ellipsized at the end and capped at 300dp wide, so a
        // long name or description is cut with an ellipsis instead of wrapping or pushing the
        // layout wider.
        mAnchorNameTextView.setMaxWidth(DimenUtils.dp(300.0F));
        layoutParams =
                new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(mAnchorNameTextView, layoutParams);


        mDescTextView = new TextView(getContext());
        mDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        mDescTextView.setGravity(Gravity.CENTER_VERTICAL);
        mDescTextView.setId(R.id.tv_anchor_name);
        mDescTextView.setSingleLine();
        mDescTextView.setEllipsize(TextUtils.TruncateAt.END);
        mDescTextView.setMaxWidth(DimenUtils.dp(300.0F));
        layoutParams =
                new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(mDescTextView, layoutParams);
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        // A null entity or non-Article data skips binding entirely, so the views keep whatever
        // they showed before; a recycled row can therefore keep a previous author.
        if (contentEntity != null && contentEntity.getBizData() instanceof Article) {
            Article article = (Article) contentEntity.getBizData();
            mArticle = article;
            CpInfo cpInfo = article.cp_info;
            // When there is no author info, null is passed both to the avatar loader and to the
            // name view, so the row does not keep the previous author's name.
            if (cpInfo != null) {

                mAvatarView.loadAvatar(cpInfo.head_url);
                mAnchorNameTextView.setText(cpInfo.name);
            } else {
                mAvatarView.loadAvatar(null);
                mAnchorNameTextView.setText(null);
            }
            // For example, cp_info with people_id "" shows the publish time even if desc is
            // filled. A non-empty people_id with a blank desc also shows the time. Only a
            // non-empty people_id together with a non-blank desc shows desc.
            if (mArticle.cp_info == null || TextUtils.isEmpty(mArticle.cp_info.people_id)) {
                mDescTextView.setText(TimeFormatter.formatTime(article.publish_time));
            } else {
                if (StringUtils2.isBlank(article.cp_info.desc)) {
                    mDescTextView.setText(TimeFormatter.formatTime(article.publish_time));
                } else {
                    mDescTextView.setText(article.cp_info.desc);
                }
            }

        }
    }

    @Override
    public void onUnbind() {
    }

    /**
     * Text colors are set only here and not in initView, so the text keeps its default color until
     * the host calls this.
     */
    @Override
    public void onThemeChanged() {
        mAvatarView.onThemeChanged();
        mAnchorNameTextView.setTextColor(ResUtils.getColor(getContext(), "iflow_text_color"));
        mDescTextView.setTextColor(ResUtils.getColor(getContext(), "iflow_text_grey_color"));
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
