/*
 * Lays out a call-to-action bar across the bottom of a banner ad card and fills it from the bound
 * article. init builds a RelativeLayout pinned to the bottom edge and adds the ad tag, seed icon,
 * title, delete button and CTA button to it. Their places come from RelativeLayout rules that
 * point at the fixed view ids, so from left to right the bar reads: ad tag, icon, title, CTA
 * button, delete button. onBind runs the parent binding, then sets the title and shows or hides
 * the icon and button. onThemeChanged recolours the bar and its children after the parent does.
 */
package com.uc.ark.base.ui.virtualview.widget.adwords.homepagecontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import button.CtaButtonView;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import gj.BindArgs;
import ij.ResUtils;
import layout.LayoutUtils;

import q30.StringUtils2;
import uc.FavoriteIconView;

public class HomepageCtaAdWidget extends HomepageBannerAdWidget {
    private static final float RATIO = 1.91f;
    /**
     * Sibling view ids used only as anchors for the RIGHT_OF and LEFT_OF rules inside mBottomBar;
     * each must be unique among the bar's children.
     */
    private static final int TAG_FAVORITE_ICON_ID = 999;
    private static final int TAG_ICON_ID = 998;
    private static final int CRT_BUTTON_ID = 1003;
    private static final int DELETE_ID = 1004;
    private RelativeLayout mBottomBar;
    private TextView mTitleText;
    private FavoriteIconView mFavoriteIcon;
    private CtaButtonView mCrtButton;

    public HomepageCtaAdWidget(Context context) {
        super(context, false, false);
        setRatio(RATIO);
        init(context);
    }

    private void init(Context context) {
        mBottomBar = new RelativeLayout(context);
        // The bar takes the full width and a fixed height from resources; BOTTOM gravity overlays
        // it on the lower edge of this frame rather than placing it below the content.
        int height = ResUtils.getDimenInt(R.dimen.infoflow_content_cta_bottom_bar_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        addView(mBottomBar, layoutParams);

        // Rules refer to sibling ids, which RelativeLayout resolves at layout time. The title can
        // therefore name CRT_BUTTON_ID before the CTA button is added, as long as every id is set
        // before the first layout.
        addAdTag();
        addFavoriteIcon();
        addTitleText();
        addDeleteButton();
        addCrtButton();
    }

    private void addTitleText() {
        mTitleText = new TextView(getContext());
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimenInt(R.dimen.infoflow_bottom_bar_title_size));
        mTitleText.setMaxLines(1);
        mTitleText.setMaxEms(30);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_lable_left_margin);
        layoutParams.rightMargin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_time_left_margin);
        // The title sits between the seed icon on its left and the CTA button on its right. With
        // one line and an end ellipsis, a long title is cut short instead of pushing the button
        // away.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, TAG_FAVORITE_ICON_ID);
        layoutParams.addRule(RelativeLayout.LEFT_OF, CRT_BUTTON_ID);
        mBottomBar.addView(mTitleText, layoutParams);
    }

    private void addAdTag() {
        createAdTag();
        RelativeLayout.LayoutParams layoutParams = LayoutUtils.createRelativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ResUtils.getDimenInt(R.dimen.infoflow_item_label_size), RelativeLayout.CENTER_VERTICAL);
        // Both side margins are two thirds of the tag margin resource, in integer arithmetic: 12
        // px gives 8 and 10 px gives 6.
        layoutParams.leftMargin = ResUtils.getDimenInt(R.dimen.iflow_ad_ad_tag_right_margin) * 2 / 3;
        layoutParams.rightMargin = layoutParams.leftMargin;
        // mAdTagButton comes from the parent's createAdTag; this id lets the seed icon anchor
        // RIGHT_OF it.
        mAdTagButton.setId(TAG_ICON_ID);
        mBottomBar.addView(mAdTagButton, layoutParams);
    }

    private void addFavoriteIcon() {
        mFavoriteIcon = new FavoriteIconView(getContext(), 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ResUtils.getDimenInt(R.dimen.iflow_ad_bottom_bar_icon_width),
                ResUtils.getDimenInt(R.dimen.iflow_ad_bottom_bar_icon_height)
        );
        layoutParams.leftMargin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_lable_left_margin);
        // Half of the margin used on the title's right side, rounded down, so 9 px gives 4.
        layoutParams.rightMargin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_time_left_margin) / 2;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, TAG_ICON_ID);
        mFavoriteIcon.setId(TAG_FAVORITE_ICON_ID);
        mBottomBar.addView(mFavoriteIcon, layoutParams);
    }

    private void addDeleteButton() {
        createDeleteButton();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The delete control is pinned to the right edge, and the CTA button anchors LEFT_OF it
        // through DELETE_ID.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mDeleteLayout.setId(DELETE_ID);
        mBottomBar.addView(mDeleteLayout, params);
    }

    private void addCrtButton() {
        mCrtButton = new CtaButtonView(getContext(), null);
        int padding = ResUtils.getDimenInt(R.dimen.iflow_ad_bottom_crt_padding);
        mCrtButton.setPadding(padding, 0, padding, 0);
        mCrtButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.infoflow_item_time_size));
        // Created disabled, and nothing in this class enables it.
        mCrtButton.setEnabled(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResUtils.getDimenInt(R.dimen.iflow_ad_bottom_crt_height));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.LEFT_OF, DELETE_ID);
        mCrtButton.setId(CRT_BUTTON_ID);
        mBottomBar.addView(mCrtButton, layoutParams);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // The parent binding runs first. The cast below assumes bizData is an Article and throws
        // ClassCastException otherwise.
        super.onBind(contentEntity, bindArgs, viewBase);

        Article article = (Article) contentEntity.getBizData();
        if (mTitleText != null) {
            mTitleText.setText(article.title);
        }
        if (mFavoriteIcon != null) {
            // With no seed icon URL the icon is set to GONE rather than INVISIBLE, so it takes no
            // space in the bar.
            if (StringUtils2.isNotEmpty(article.seed_icon_url)) {
                mFavoriteIcon.setVisibility(VISIBLE);
                mFavoriteIcon.setImageUrl(article.seed_icon_url);
            } else {
                mFavoriteIcon.setVisibility(GONE);
            }
        }
        if (mCrtButton != null) {
            String text = null;
            // cta_button may be null. Null or empty text hides the button: text "" gives GONE,
            // while "Learn more" shows the button with that label.
            if (article.cta_button != null) {
                text = article.cta_button.text;
            }
            if (StringUtils2.isEmpty(text)) {
                mCrtButton.setVisibility(GONE);
            } else {
                mCrtButton.setVisibility(VISIBLE);
                mCrtButton.setText(text);
            }
        }
    }

    @Override
    public void onThemeChanged() {
        // The parent's recolouring runs first; then the bar's mask background and each child take
        // colours from the current theme by resource name.
        super.onThemeChanged();
        if (mBottomBar != null) {
            mBottomBar.setBackgroundColor(ResUtils.getColor("infoflow_content_cta_bottom_bar_mask_color", null));
        }
        if (mTitleText != null) {
            mTitleText.setTextColor(ResUtils.getColor("iflow_text_color", null));
        }
        if (mFavoriteIcon != null) {
            mFavoriteIcon.onThemeChanged();
        }
        if (mCrtButton != null) {
            mCrtButton.setTextColor(ResUtils.getColor("iflow_web_nextstep_button_textColor", null));
            mCrtButton.setButtonColor(ResUtils.getColor("iflow_web_nextstep_button_bgColor", null));
        }
    }
}
