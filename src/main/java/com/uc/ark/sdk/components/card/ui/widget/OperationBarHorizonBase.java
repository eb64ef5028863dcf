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
 * The new-style operation bar of a card: share with its count on the left, the like button in the
 * middle and download with its count on the right (views btn_share, btn_like, btn_download). A tap
 * on like flips the article's like state before the bar's listener hears of it.
 */
public class OperationBarHorizonBase extends LinearLayout implements View.OnClickListener {
    protected final LinearLayout mLeftLayout;
    protected final LottieLikeWidget mLikeLottie;
    protected final LinearLayout mRightLayout;
    private final CardWidget.IconView mShareIcon;
    private final CardWidget.IconView mDownloadIcon;
    private final TextView mShareText;
    private final TextView mDownloadText;
    private Article mArticle;
    private OnItemClickListener mListener;

    public OperationBarHorizonBase(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DimenUtils.dpToPx(20);
        mLeftLayout = newPart(R.id.btn_share);
        mShareIcon = new CardWidget.IconView(context);
        mLeftLayout.addView(mShareIcon, new LayoutParams(iconSize, iconSize));
        mShareText = newText(mLeftLayout);
        mLikeLottie = new LottieLikeWidget(context, iconSize);
        mLikeLottie.setId(R.id.btn_like);
        mLikeLottie.setOnClickListener(this);
        addView(mLikeLottie, new LayoutParams(0, DimenUtils.dpToPx(40), 1));
        mRightLayout = newPart(R.id.btn_download);
        mDownloadIcon = new CardWidget.IconView(context);
        mRightLayout.addView(mDownloadIcon, new LayoutParams(iconSize, iconSize));
        mDownloadText = newText(mRightLayout);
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

    private TextView newText(LinearLayout part) {
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtils.dpToPx(4);
        part.addView(text, params);
        return text;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void onBind(Article article) {
        mArticle = article;
        refreshLikeState(article, false);
        bindShareData(article);
        // Counts of zero or less show blank text, as the download button does.
        mDownloadText.setText(article.dwl_count > 0 ? NumberFormatter.format(article.dwl_count) : "");
    }

    public void unBind() {
        mArticle = null;
    }

    /** A zero count shows the share label instead of "0". */
    public void bindShareData(Article article) {
        mShareText.setText(article.share_count != 0 ? NumberFormatter.format(article.share_count)
                : ResUtils.getString("card_toolbar_share"));
    }

    private void refreshLikeState(Article article, boolean animate) {
        mLikeLottie.refreshLikeState(article.hasLike, article.like_count != 0 ? NumberFormatter.format(article.like_count)
                : ResUtils.getString("comment_interact_msg_tab_like"), animate);
    }

    @Override
    public void onClick(View view) {
        if (mArticle == null) {
            return;
        }
        if (view == mLikeLottie) {
            mArticle.hasLike = !mArticle.hasLike;
            mArticle.like_count = Math.max(0, mArticle.like_count + (mArticle.hasLike ? 1 : -1));
            refreshLikeState(mArticle, true);
        }
        if (mListener != null) {
            mListener.onItemClick(view);
        }
    }

    public void updateIconSize(int size) {
        mLikeLottie.updateIconSize(size);
        for (View icon : new View[]{mShareIcon, mDownloadIcon}) {
            icon.getLayoutParams().width = size;
            icon.getLayoutParams().height = size;
            icon.requestLayout();
        }
    }

    /** size is in dp. */
    public void updateTextSize(int size) {
        mLikeLottie.updateTextSize(size);
        mShareText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        mDownloadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void onThemeChange() {
        mLikeLottie.onThemeChange();
        int textColor = ResUtils.getColor("iflow_text_color", null);
        mShareText.setTextColor(textColor);
        mDownloadText.setTextColor(textColor);
        mShareIcon.setImageDrawable(ResUtils.getDrawable("subscription_share", "iflow_text_color"));
        mDownloadIcon.setImageDrawable(ResUtils.getDrawable("subscription_download", "iflow_text_color"));
    }
}
