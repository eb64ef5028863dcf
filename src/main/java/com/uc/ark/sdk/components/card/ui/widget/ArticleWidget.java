package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;

import h30.DimenUtils;
import ij.ResUtils;
import uc.FavoriteIconView;

/**
 * The body of an article card: the title with the bottom row, and the article's picture with the
 * count of its images. In large mode the picture spans the card under the title; otherwise a
 * thumbnail sits to the right.
 */
public class ArticleWidget extends LinearLayout {
    private final TextView mTitleView;
    private final BaseBottomBar mBottomBar;
    private final FavoriteIconView mImage;
    private final TextView mImageCount;
    private boolean mHasRead;

    public ArticleWidget(Context context, boolean largeMode) {
        super(context);
        setOrientation(largeMode ? VERTICAL : HORIZONTAL);
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleView.setMaxLines(3);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(mTitleView);
        mBottomBar = new BaseBottomBar(context);
        textColumn.addView(mBottomBar);

        FrameLayout imageFrame = new FrameLayout(context);
        mImage = new FavoriteIconView(context, new ImageViewEx(context, largeMode ? ImageViewEx.TYPE_16_9
                : ImageViewEx.TYPE_4_3), false);
        imageFrame.addView(mImage);
        mImageCount = new TextView(context);
        mImageCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        mImageCount.setVisibility(GONE);
        imageFrame.addView(mImageCount, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        if (largeMode) {
            addView(textColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(imageFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(textColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            LayoutParams imageParams = new LayoutParams(DimenUtils.dpToPx(110), LayoutParams.WRAP_CONTENT);
            imageParams.leftMargin = DimenUtils.dpToPx(10);
            addView(imageFrame, imageParams);
        }
        onThemeChanged();
    }

    /** The title, grey once the article has been read. */
    public void setTitle(String title, boolean hasRead) {
        mHasRead = hasRead;
        mTitleView.setText(title);
        mTitleView.setTextColor(ResUtils.getColor(hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
    }

    public void setBottomData(ArticleBottomData data) {
        mBottomBar.setData(data);
    }

    /** The picture; without one the picture is hidden. */
    public void setImageUrl(String url) {
        ((View) mImage.getParent()).setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        mImage.setImageUrl(url);
    }

    public void setImageCountVisibility(int visibility) {
        mImageCount.setVisibility(visibility);
    }

    public void setImageCount(int count) {
        mImageCount.setText(String.valueOf(count));
    }

    public void showDeleteButton() {
        mBottomBar.showDeleteButton();
    }

    public void hideDeleteButton() {
        mBottomBar.hideDeleteButton();
    }

    public void setDeleteButtonClickListener(View.OnClickListener listener) {
        mBottomBar.setDeleteButtonListener(listener);
    }

    /** Tells the picture the list's scroll state. */
    public void onCommand(int scrollState) {
        mImage.setScrollState(scrollState);
    }

    public void onThemeChanged() {
        mTitleView.setTextColor(ResUtils.getColor(mHasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        mImageCount.setTextColor(ResUtils.getColor("default_white", null));
        mImageCount.setBackgroundColor(ResUtils.getColor("infoflow_alphadeepbalck_50", null));
        mBottomBar.onThemeChanged();
        mImage.onThemeChanged();
    }

    public void unbind() {
        mImage.unbind();
        mBottomBar.unbind();
    }
}
