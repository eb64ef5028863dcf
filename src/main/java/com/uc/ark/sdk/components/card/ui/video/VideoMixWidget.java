package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import ce0.DurationFormatter;
import h30.DimenUtils;
import ij.ResUtils;
import ti.DeleteButtonView;
import ui.ArticleImageHelper;

/**
 * A video article in a feed: its picture (16:9, full width) with the length in a corner, and
 * below it the title and the delete button. refresh loads the picture set with setImageUrl.
 */
public class VideoMixWidget extends LinearLayout {
    private final AsyncImageView mImage;
    private final TextView mLength;
    private final TextView mTitle;
    private final DeleteButtonView mDeleteButton;
    private String mImageUrl;
    private int mPosition;

    public VideoMixWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        FrameLayout picture = new FrameLayout(context);
        mImage = new AsyncImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = DimenUtils.getScreenWidth();
        mImage.setTargetWH(width, width * 9 / 16);
        picture.addView(mImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, width * 9 / 16));
        mLength = new TextView(context);
        mLength.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        int padding = DimenUtils.dpToPx(4);
        mLength.setPadding(padding, 0, padding, 0);
        FrameLayout.LayoutParams lengthParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lengthParams.setMargins(padding, padding, padding, padding);
        picture.addView(mLength, lengthParams);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.infoflow_item_title_title_size));
        mTitle.setMaxLines(2);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        bottom.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDeleteButton = new DeleteButtonView(context);
        mDeleteButton.setId(R.id.deleteButton);
        mDeleteButton.setSvgStyle("infoflow_delete_button_bottom_style.svg");
        bottom.addView(mDeleteButton, new LayoutParams(ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_width),
                ResUtils.getDimenPixelSize(R.dimen.infoflow_delete_height)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onThemeChanged();
    }

    public void bindArticle(Article article) {
        mTitle.setText(article.title);
        IflowItemVideo video = ArticleImageHelper.getVideo(article);
        int seconds = video != null ? video.duration : 0;
        mLength.setVisibility(seconds > 0 ? VISIBLE : GONE);
        mLength.setText(DurationFormatter.formatDuration(seconds * 1000));
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    public void refresh() {
        mImage.loadImage(mImageUrl);
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }

    public void showDelete() {
        mDeleteButton.setVisibility(VISIBLE);
    }

    public void hideDelete() {
        mDeleteButton.setVisibility(GONE);
    }

    /** The card's place in its list. */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void onThemeChanged() {
        mTitle.setTextColor(ResUtils.getColor("iflow_text_color", null));
        mLength.setTextColor(ResUtils.getColor("default_white", null));
        mLength.setBackgroundColor(ResUtils.getColor("iflow_video_card_text_shadow_color", null));
        mDeleteButton.updateTheme();
        mImage.onThemeChanged();
    }

    public void onUnbind() {
        mImageUrl = null;
        mImage.setImageDrawable(null);
    }
}
