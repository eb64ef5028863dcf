/*
 * Full-screen vertical feed card that shows one still image scaled to the screen width, under the
 * same like, side action and download controls as the GIF card. onCreate builds the view stack
 * once. onBind picks the best image from the article, sizes the image view from its aspect ratio
 * and binds the controls. onShow and onHide open and close the stay-time record under the
 * "vertical_page" key. A double tap shows the heart and likes the article if it is not yet liked;
 * a single tap does nothing.
 */
package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.view.DoubleTapLikeView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.core.ICardView;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;

import gj.BindArgs;
import gj.UiEventHandler;

import config.Constants;

import h30.DimenUtils;

import q30.StringUtils2;

import uc.FavoriteIconView;
import uc.NetImageView;

import ui.ArticleImageHelper;

import ij.ResUtils;

import widget.ActionBar;
import widget.DownloadView;
import widget.SideActionView;

public class VerticalImageCard extends BaseVerticalFeedCard  {

    /**
     * Black fill used for both the image placeholder and the error state.
     */
    public static final int backgroundColor = Color.parseColor("#000000");

    private ActionBar actionBar;
    public FrameLayout contentLayout;
    private FavoriteIconView imageView;
    private DownloadView downloadView;
    public LinearLayout actionLayout;
    private SideActionView sideActionView;
    private DoubleTapLikeView likeView;
    private GestureView gestureView;

    private Article article;
    /**
     * Set by onBind whenever an image is sized, and cleared by the next onMeasure pass.
     */
    public boolean needsMeasure;
    public String articleId;

    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new VerticalImageCard(context, uiEventHandler);
        }
    };

    public VerticalImageCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return -482429231;
    }

    @Override
    public final void onCreate(Context context) {
        // Children are added in draw order: image, gesture layer, action column, then heart view.
        // The controls stay touchable above the gesture layer, and the heart draws on top.
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
        // The image view gets one black drawable for both placeholder and error, with the name and
        // path fields cleared. FIT_CENTER shows the whole image without cropping.
        this.imageView = new FavoriteIconView(context, new NetImageView(context,false), true);
        Drawable drawable = new ColorDrawable(backgroundColor);
        FavoriteIconView favoriteIconView = this.imageView;
        favoriteIconView.placeholderName = null;
        favoriteIconView.placeholderPath = null;
        favoriteIconView.placeholderDrawable = drawable;
        favoriteIconView.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        favoriteIconView = this.imageView;
        favoriteIconView.errorName = null;
        favoriteIconView.errorPath = null;
        favoriteIconView.errorDrawable = drawable;
        contentLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));

        actionBar = new ActionBar(context);
        actionBar.setUiEventHandler(mUiEventHandler);
        actionLayout.addView(actionBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar.setLikeListener(new ActionBar.Listener() {
            @Override
            public final void onClick(MotionEvent motionEvent) {
                // likeView is created later in onCreate, hence the null check; a null event puts
                // the heart at (0, 0).
                if(likeView != null){
                    likeView.showAt(motionEvent == null ? 0 : (int) motionEvent.getX(), motionEvent != null ? (int) motionEvent.getY() : 0);
                }
            }
        });

        sideActionView = new SideActionView(context);
        sideActionView.scene =  Constants.VERTICAL_IMAGE;
        sideActionView.setUiEventHandler(mUiEventHandler);
        actionLayout.addView(sideActionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        downloadView = new DownloadView(context);
        actionLayout.addView(downloadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        downloadView.setUiEventHandler(mUiEventHandler);

        gestureView = new GestureView(context);
        gestureView.setGestureListener(new GestureView.Listener() {
            // A still image has nothing to play, so single taps are left empty.
            @Override
            public void onSingleTap() {

            }

            @Override
            public void onDoubleTap(MotionEvent event) {
                if(likeView != null){
                    event.getX();
                    event.getY();
                    likeView.showAt((int)event.getX(),(int)event.getY());
                }
                // The heart shows on every double tap, but performLike runs only while the article
                // is unliked, so a second double tap never removes the like.
                if (actionBar!=null && article != null && !article.hasLike){
                    actionBar.performLike(event);
                }
            }
        });
        contentLayout.addView(gestureView, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        int margin = (int) ResUtils.getDimension(R.dimen.iflow_v_feed_action_margin);
        layoutParams.setMargins(0,0,margin,margin);
        contentLayout.addView(actionLayout, layoutParams);

        likeView = new DoubleTapLikeView(context);
        int likeWH =ResUtils.getDimensionPixelSize(R.dimen.uc_show_like_size);
        FrameLayout.LayoutParams likeParams = new FrameLayout.LayoutParams(likeWH, likeWH, Gravity.CENTER);
        contentLayout.addView(likeView,likeParams);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(needsMeasure){
            getMeasuredWidth();
            getMeasuredHeight();
            needsMeasure = false;
        }
    }

    /**
     * Only the download icon and the side view are refreshed here; the image keeps its current
     * drawable.
     */
    @Override
    public final void onThemeChanged() {
        Drawable drawable = ResUtils.getDrawable("iflow_vertical_widget_download_icon.svg", null);
        downloadView.iconView.setImageDrawable(drawable);
        sideActionView.updateTheme();
    }

    @Override
    public final void onBind(ContentEntity model, BindArgs bindArgs) {
        super.onBind(model,bindArgs);
        // Invalid data returns right after super.onBind, so the image and controls keep their
        // previous content.
        if (!checkDataValid(model)) {
            return;
        }
        Article articleItem = (Article)model.getBizData();
        this.article = articleItem;
        if (StringUtils2.isNotEmpty(articleItem.article_id)
                && !StringUtils2.isEqual(articleId, articleItem.article_id)) {
            articleId = article.article_id;
        }

        this.article = articleItem;
        // With no usable image the URL is cleared, and the layout size from the last bind is left
        // unchanged.
        IflowItemImage firstImage = ArticleImageHelper.getOptimalImage(this.article);
        if (firstImage == null) {
            this.imageView.setImageUrl(null);
        } else {
            int screenWidth = DimenUtils.getScreenWidth();
            // Despite its name, imageOptimalWidth is the height, scaled by the screen width to
            // keep the image's aspect ratio. For example, a 720x1280 image on a 1080-pixel-wide
            // screen gives 1280 * 1080 / 720 = 1920.
            int imageOptimalWidth = (int) ((float) (firstImage.optimal_height * screenWidth)
                    / firstImage.optimal_width);
            needsMeasure = true;
            // The layout params and the view's own width and height fields both get the computed
            // size before the URL is set.
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = imageOptimalWidth;
            this.imageView.width = screenWidth;
            this.imageView.height = imageOptimalWidth;
            this.imageView.setImageUrl(firstImage.url);
        }
        downloadView.bind(model);
        sideActionView.bind(model);
        actionBar.bind(model);
    }

    @Override
    public final void onShow() {
        // There is no playback to start; only the stay-time record opens, and onHide closes it
        // again.
        StayTimeStatHelper.SingletonHolder.getInstance().recordArticleInfo(article,"vertical_page");
    }

    @Override
    public final void onHide() {
        StayTimeStatHelper.SingletonHolder.getInstance().statContentStayTime("vertical_page",true,null);
        // Cancelling the animation and hiding the heart keeps a leftover heart from showing when
        // the card returns.
        likeView.animationSet.cancel();
        likeView.animating = Boolean.FALSE;
        likeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void unBindImageView() {

    }

    /**
     * Static accessors over the private fields.
     */
    public static Article getArticle(VerticalImageCard card) {
        return card.article;
    }

    public static DoubleTapLikeView getLikeView(VerticalImageCard card) {
        return card.likeView;
    }

    public static ActionBar getActionBar(VerticalImageCard card) {
        return card.actionBar;
    }
}
