package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;

import ce0.TimeFormatter;
import format.NumberFormatter;
import h30.DimenUtils;
import ij.ResUtils;
import ti.DeleteButtonView;
import uc.FavoriteIconView;

/**
 * The bottom row of an article card: the source's icon, the label, the source, the update time,
 * the comment count, an "AD" flag and, at the end, the delete button.
 */
public class BaseBottomBar extends LinearLayout {
    protected final FavoriteIconView mFavoriteIcon;
    private final TextView mLabelView;
    private final TextView mOriginView;
    private final TextView mTimeView;
    private final TextView mCommentView;
    private final TextView mAdFlagView;
    private final DeleteButtonView mDeleteButton;
    private boolean mShowComment = true;

    public BaseBottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DimenUtils.dpToPx(16);
        mFavoriteIcon = new FavoriteIconView(context, iconSize);
        addView(mFavoriteIcon, new LayoutParams(iconSize, iconSize));
        mLabelView = text(context);
        mOriginView = text(context);
        mTimeView = text(context);
        mCommentView = text(context);
        mAdFlagView = text(context);
        mAdFlagView.setText("AD");
        mAdFlagView.setVisibility(GONE);
        View space = new View(context);
        addView(space, new LayoutParams(0, 1, 1f));
        mDeleteButton = new DeleteButtonView(context);
        mDeleteButton.setIconName("infoflow_delete_button_bottom_style.svg");
        addView(mDeleteButton, new LayoutParams(DimenUtils.dpToPx(24), DimenUtils.dpToPx(24)));
        onThemeChanged();
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DimenUtils.dpToPx(6);
        addView(view, params);
        return view;
    }

    public void setData(ArticleBottomData data) {
        setData(data, false);
    }

    /** Shows data; an ad shows no comment count. */
    public void setData(ArticleBottomData data, boolean ad) {
        show(mLabelView, data.label);
        show(mOriginView, data.hideCpInfo ? null : data.origin);
        show(mTimeView, data.showUpdateTime && data.time > 0 ? TimeFormatter.formatTime(data.time) : null);
        show(mCommentView, mShowComment && !ad && data.mCommentCount > 0
                ? NumberFormatter.format(data.mCommentCount) + " " + ResUtils.getString("comment_interact_msg_tab_comment")
                : null);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void showCommentView(boolean show) {
        mShowComment = show;
        if (!show) {
            mCommentView.setVisibility(GONE);
        }
    }

    public void setOriginButtonListener(View.OnClickListener listener) {
        mOriginView.setOnClickListener(listener);
    }

    public void setDeleteButtonListener(View.OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }

    public void showDeleteButton() {
        mDeleteButton.setVisibility(VISIBLE);
    }

    public void hideDeleteButton() {
        mDeleteButton.setVisibility(GONE);
    }

    public void showAdFlag() {
        mAdFlagView.setVisibility(VISIBLE);
    }

    public void hideAdFlag() {
        mAdFlagView.setVisibility(GONE);
    }

    public void showFavoriteIcon() {
        mFavoriteIcon.setVisibility(VISIBLE);
    }

    public void hideFavoriteIcon() {
        mFavoriteIcon.setVisibility(GONE);
    }

    public void unbind() {
        mFavoriteIcon.unbind();
    }

    public void onThemeChanged() {
        int grey = ResUtils.getColor("iflow_text_grey_color", null);
        mLabelView.setTextColor(ResUtils.getColor("default_orange", null));
        mOriginView.setTextColor(grey);
        mTimeView.setTextColor(grey);
        mCommentView.setTextColor(grey);
        mAdFlagView.setTextColor(grey);
        mDeleteButton.updateTheme();
        mFavoriteIcon.onThemeChanged();
    }
}
