package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeWidget;
import com.uc.ark.sdk.components.card.model.Article;

import format.NumberFormatter;
import h30.DimenUtils;
import ij.ResUtils;

/**
 * A card's operation bar in three equal parts: like, comment and share, each with its count. A tap
 * on like flips the article's like state before the bar's listener hears of it; taps on comment
 * and share only go to the listener (the views carry btn_like, btn_comment and btn_share).
 */
public class OperationBarSeparateBase extends LinearLayout implements View.OnClickListener {
    protected final LinearLayout mLikeLayout;
    protected final LinearLayout mCommentLayout;
    protected final LinearLayout mShareLayout;
    private final LottieLikeWidget mLikeWidget;
    private final CardWidget.IconView mCommentIcon;
    private final CardWidget.IconView mShareIcon;
    private final TextView mCommentText;
    private final TextView mShareText;
    private Article mArticle;
    private OnItemClickListener mListener;

    public OperationBarSeparateBase(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int iconSize = DimenUtils.dpToPx(20);
        mLikeLayout = newPart(R.id.btn_like);
        mLikeWidget = new LottieLikeWidget(context, iconSize);
        mLikeLayout.addView(mLikeWidget);
        mCommentLayout = newPart(R.id.btn_comment);
        mCommentIcon = newIcon(mCommentLayout, iconSize);
        mCommentText = newText(mCommentLayout);
        mShareLayout = newPart(R.id.btn_share);
        mShareIcon = newIcon(mShareLayout, iconSize);
        mShareText = newText(mShareLayout);
        onThemeChange();
    }

    private LinearLayout newPart(int id) {
        LinearLayout part = new LinearLayout(getContext());
        part.setId(id);
        part.setGravity(Gravity.CENTER);
        part.setOnClickListener(this);
        addView(part, new LayoutParams(0, DimenUtils.dpToPx(40), 1));
        return part;
    }

    private CardWidget.IconView newIcon(LinearLayout part, int size) {
        CardWidget.IconView icon = new CardWidget.IconView(getContext());
        part.addView(icon, new LayoutParams(size, size));
        return icon;
    }

    private TextView newText(LinearLayout part) {
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtils.dpToPx(4);
        part.addView(text, params);
        return text;
    }

    public void setOnBottomItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void bind(Article article) {
        mArticle = article;
        refreshLikeState(article, false);
        mCommentText.setText(countText(article.comment_count, "comment_interact_msg_tab_comment"));
        refreshShareState(article);
    }

    public void unBind() {
        mArticle = null;
    }

    public void refreshShareState(Article article) {
        mShareText.setText(countText(article.share_count, "card_toolbar_share"));
    }

    private void refreshLikeState(Article article, boolean animate) {
        mLikeWidget.refreshLikeState(article.hasLike, countText(article.like_count, "comment_interact_msg_tab_like"), animate);
    }

    /** A zero count shows the item's label instead of "0". */
    private static String countText(int count, String labelName) {
        return count != 0 ? NumberFormatter.format(count) : ResUtils.getString(labelName);
    }

    @Override
    public void onClick(View view) {
        if (mArticle == null) {
            return;
        }
        if (view == mLikeLayout) {
            mArticle.hasLike = !mArticle.hasLike;
            mArticle.like_count = Math.max(0, mArticle.like_count + (mArticle.hasLike ? 1 : -1));
            refreshLikeState(mArticle, true);
        }
        if (mListener != null) {
            mListener.onItemClick(view);
        }
    }

    public void updateIconSize(int size) {
        mLikeWidget.updateIconSize(size);
        for (View icon : new View[]{mCommentIcon, mShareIcon}) {
            icon.getLayoutParams().width = size;
            icon.getLayoutParams().height = size;
            icon.requestLayout();
        }
    }

    /** size is in dp. */
    public void updateTextSize(int size) {
        mLikeWidget.updateTextSize(size);
        mCommentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        mShareText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void onThemeChange() {
        mLikeWidget.onThemeChange();
        int textColor = ResUtils.getColor("iflow_text_color", null);
        mCommentText.setTextColor(textColor);
        mShareText.setTextColor(textColor);
        mCommentIcon.setImageDrawable(ResUtils.getDrawable("subscription_comment", "iflow_text_color"));
        mShareIcon.setImageDrawable(ResUtils.getDrawable("subscription_share", "iflow_text_color"));
    }
}
