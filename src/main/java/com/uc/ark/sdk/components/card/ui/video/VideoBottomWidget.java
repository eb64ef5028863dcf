package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import constants.Constants;

import format.NumberFormatter;
import gj.UiEventHandler;
import ij.ResUtils;

/**
 * The bar under a video card: the publisher with a follow button, then comment, like, share and
 * download. A tap tells the listener its action: 1 publisher, 2 follow, 3 comment, 4 share, 5 like,
 * 6 download.
 */
public class VideoBottomWidget extends LinearLayout {

    public interface VideoBottomWidgetListener {
        void onAction(int action);
    }

    public VideoBottomWidgetListener listener;

    private final boolean mUseDefaultTheme;
    private final TextView mCpName;
    private final TextView mFollow;
    private final TextView mComment;
    private final TextView mLike;
    private final TextView mShare;
    private final TextView mDownload;
    private UiEventHandler mUiEventHandler;
    private String mStyle;

    public VideoBottomWidget(Context context, boolean useDefaultTheme) {
        super(context);
        mUseDefaultTheme = useDefaultTheme;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mCpName = addItem(R.id.video_bottom_cp, 1, 1f);
        mFollow = addItem(R.id.video_bottom_follow, 2, 0f);
        mFollow.setText(R.string.video_card_follow);
        mComment = addItem(R.id.btn_comment, 3, 0f);
        mLike = addItem(R.id.btn_like, 5, 0f);
        mShare = addItem(R.id.btn_share, 4, 0f);
        mShare.setText(R.string.video_card_share);
        mDownload = addItem(R.id.btn_download, 6, 0f);
        mDownload.setText(R.string.video_card_download);
        onThemeChanged();
    }

    private TextView addItem(int id, final int action, float weight) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setGravity(Gravity.CENTER);
        int padding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr) / 2;
        item.setPadding(padding, 0, padding, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(action);
                }
            }
        });
        addView(item, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, weight));
        return item;
    }

    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    /** The feed style the bar is shown in; the default feed's bar follows the app's theme. */
    public void setStyle(String style) {
        mStyle = style;
        onThemeChanged();
    }

    public void hideCpInfo() {
        mCpName.setVisibility(View.INVISIBLE);
        mFollow.setVisibility(View.GONE);
    }

    public void bindData(ContentEntity contentEntity, Article article) {
        mCpName.setText(article.cp_info != null ? article.cp_info.name : null);
        mFollow.setVisibility(article.cp_info != null && article.cp_info.subscribe == 0
                && mCpName.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mComment.setText(NumberFormatter.format(article.comment_count));
        mLike.setText(NumberFormatter.format(article.like_count));
        mLike.setSelected(article.hasLike);
    }

    public void onThemeChanged() {
        // A bar kept on the default theme, or shown outside the default feed, keeps light text
        // over the dark video surroundings.
        boolean themed = !mUseDefaultTheme && (mStyle == null || Constants.DEFAULT_CHANNEL.equals(mStyle));
        int color = ResUtils.getColor(themed ? "iflow_text_color" : "default_gray", null);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void onUnbind() {
        mCpName.setText(null);
        mComment.setText(null);
        mLike.setText(null);
    }
}
