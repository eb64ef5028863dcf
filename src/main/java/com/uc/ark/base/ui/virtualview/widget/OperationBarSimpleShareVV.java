/*
 * Builds a horizontal action bar for a feed card with a like widget, a share widget and, unless
 * the share widget's image name is the subscription share icon, a more button. onBind takes the
 * Article from the content entity, stores it with the entity, and passes the like state and the
 * entity to the child widgets. setUIHandler must run before any click, because both click paths
 * send their events through the stored handler. A like click changes the Article's like flag and
 * count in place, redraws the widget with animation, then reports the change. A more click reports
 * the entity and the view id, and onUnbind releases the share widget and drops the article.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeWidget;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ShareWidget;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import constants.Constants;
import tint.TintContext;

import format.NumberFormatter;
import tj.ContentKeys;

import wj.EventParams;

public class OperationBarSimpleShareVV extends LinearLayout implements IWidget {

    /**
     * One listener serves both the like and the more views and branches on the clicked view's id.
     * For a like tap, the local state is toggled before the event fires, so the handler already
     * sees the updated Article.
     */
    private View.OnClickListener mInnerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_more) {
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.ENTITY, mContentEntity);
                eventParams.put(ContentKeys.VIEW_ID, R.id.iv_more);
                // The pooled params are given back with recycle once the handler call returns.
                mUiEventHandler.handleEvent(288, eventParams, null);
                eventParams.recycle();
            } else if (id == R.id.iv_like) {
                toggleLikeButton();
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.ENTITY, mContentEntity);
                mUiEventHandler.handleEvent(284, eventParams, null);
            }
        }
    };

    private Context mContext;
    /**
     * Tint key paired with the more icon's image name whenever the theme is applied.
     */
    private String TINT_COLOR = "iflow_text_color";

    private Article mArticle;
    private ContentEntity mContentEntity;
    private ShareWidget mShareWidget;

    private ImageView mMoreView;
    private LottieLikeWidget mLottieLikeWidget;

    private UiEventHandler mUiEventHandler;
    /**
     * Icon edge in pixels: it sizes the like widget and is also the fixed width and height of the
     * more view.
     */
    private int mIconSize;

    public OperationBarSimpleShareVV(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        int padding =
                ResUtils.getDimensionPixelSize(R.dimen.iflow_video_card_bottom_bar_margin);
        setPadding(padding, 0, padding, 0);
        mIconSize =
                ResUtils.getDimensionPixelSize(R.dimen.iflow_video_card_bottom_bar_icon_size);

        //赞
        mLottieLikeWidget = new LottieLikeWidget(mContext, mIconSize);
        LayoutParams lp =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mLottieLikeWidget, lp);
        mLottieLikeWidget.setId(R.id.iv_like);

        //分享
        mShareWidget = new ShareWidget(mContext);
        mShareWidget.setGravity(Gravity.CENTER_VERTICAL);
        mShareWidget.tintColor = Constants.DEFAULT_TINT;
        LayoutParams lp0 =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the share and more views get a left margin, so the like widget sits directly
        // against the bar's left padding.
        lp0.leftMargin =
                ResUtils.getDimensionPixelSize(R.dimen.iflow_video_card_bottom_bar_icon_margin);
        addView(mShareWidget, lp0);

        // The check runs right after the ShareWidget is constructed, so imageName's value at that
        // moment decides. When the button is skipped, mMoreView stays null, and onThemeChanged
        // checks for that.
        if (!"subscription_share.png".equals(mShareWidget.imageName)) {//如果是订阅分享进来的，就不要展示更多按钮了
            mMoreView = new ImageView(mContext);
            mMoreView.setId(R.id.iv_more);
            LayoutParams lp1 = new LayoutParams(mIconSize, mIconSize);
            lp1.leftMargin =
                    ResUtils.getDimensionPixelSize(R.dimen.iflow_video_card_bottom_bar_icon_margin);
            addView(mMoreView, lp1);
            mMoreView.setOnClickListener(mInnerOnClickListener);
        }
        // Applies the first set of themed icons. It must come after all child views exist, because
        // it dereferences each of them.
        onThemeChanged();
        mLottieLikeWidget.setOnClickListener(mInnerOnClickListener);
    }

    /**
     * The label is the formatted count when it is non-zero, otherwise a localized like string, so
     * a count of 0 shows the word rather than "0". A null article leaves the widget as it was.
     */
    private void refreshLikeState(Article article, boolean shouldAnim) {
        if (article == null) {
            return;
        }
        String likeStr = null;
        if (article.like_count != 0) {
            likeStr = NumberFormatter.format(article.like_count);
        } else {
            likeStr = ResUtils.getString("comment_interact_msg_tab_like");
        }
        mLottieLikeWidget.refreshLikeState(article.hasLike, likeStr, shouldAnim);
    }

    /**
     * Changes the bound Article directly, so the new flag and count stay in the data model. For
     * example, a liked article with 12 likes becomes unliked with 11.
     */
    private void toggleLikeButton() {
        Article a = mArticle;
        if (a.hasLike) {
            a.like_count--;
            a.hasLike = false;
        } else {
            a.like_count++;
            a.hasLike = true;
        }
        refreshLikeState(a, true);
    }

    /**
     * Binds without animation, so a bind shows the stored like state without playing the like
     * effect.
     */
    public void bindData(@NonNull Article article) {
        mArticle = article;
        refreshLikeState(article, false);
    }

    /**
     * Uses the context's own tint lookup when it is a TintContext, otherwise the global resource
     * tint.
     */
    public Drawable getTintDrawableForTheme(Context context, String imageName, String tint) {
        if (context instanceof TintContext) {
            return ((TintContext) context).getTintDrawable(imageName, tint);
        }
        return ResUtils.getTintDrawable(imageName, tint);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs args, ViewBase base) {
        // An entity whose biz data is not an Article is ignored, and the previous binding stays in
        // place.
        if (contentEntity != null && contentEntity.getBizData() instanceof Article) {
            Article article = (Article) contentEntity.getBizData();
            mArticle = article;
            mContentEntity = contentEntity;
            bindData(mArticle);
            mShareWidget.bind(contentEntity);
        }
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onThemeChanged() {
        if (mMoreView != null) {
            mMoreView.setImageDrawable(getTintDrawableForTheme(getContext(), "iflow_ic_video_menu_more.png", TINT_COLOR));
        }
        mLottieLikeWidget.onThemeChange();
        mShareWidget.onThemeChange();
    }

    @Override
    public void onUnbind() {
        unbind();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }

    /**
     * The share widget gets the same handler, so its events go through the same channel as the
     * like and more taps.
     */
    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
        mShareWidget.setUIHandler(uiEventHandler);
    }

    /**
     * Only the article is cleared; mContentEntity keeps its last value until the next successful
     * bind.
     */
    public void unbind() {
        mShareWidget.unbind();
        mArticle = null;
    }
}
