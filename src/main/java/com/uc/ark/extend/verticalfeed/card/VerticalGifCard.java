/*
 * Full-screen vertical feed card that plays a GIF under an overlay of like, side action and
 * download controls. onCreate builds a FrameLayout stack once, and onBind gives each view the same
 * ContentEntity. onShow and onHide start and stop playback, and open and close the stay-time
 * record under the "vertical_page" key. Taps reach a gesture layer: a single tap toggles playback,
 * and a double tap shows the heart animation and likes the article. The double-tap path and the
 * action bar's like button share one heart view.
 */
package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.uc.ark.base.ui.virtualview.widget.GifImageVerticalContainer;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.view.DoubleTapLikeView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.core.ICardView;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;

import gj.BindArgs;
import gj.UiEventHandler;

import config.Constants;

import wj.EventParams;

import q30.StringUtils2;

import ij.ResUtils;

import widget.ActionBar;
import widget.DownloadView;
import widget.SideActionView;

public class VerticalGifCard extends BaseVerticalFeedCard {

    private static final int backgroundColor = Color.parseColor("#000000");
    /**
     * Created in onCreate; the bind, show, hide and theme methods all use it, so onCreate must run
     * first.
     */
    private GifImageVerticalContainer gifContainer;

    private ActionBar actionBar;
    public FrameLayout contentLayout;
    private DownloadView downloadView;
    public LinearLayout actionLayout;
    private SideActionView sideActionView;
    private DoubleTapLikeView likeView;

    private GestureView gestureView;

    /**
     * Set only by a valid onBind and read by the double-tap handler to avoid liking twice; it
     * stays null until then and keeps the old article when a later bind is rejected.
     */
    private Article article;
    /**
     * Holds the last non-empty article id seen; a new article with an empty id leaves the old
     * value in place.
     */
    public String articleId;

    /**
     * Factory the feed uses to build this card; the int argument is not used.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new VerticalGifCard(context, uiEventHandler);
        }
    };


    public VerticalGifCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }


    @Override
    public final int getCardType() {
        // Returns the same type value as the image and video cards in this package.
        return -482429231;
    }


    @Override
    public final void onCreate(Context context) {
        // Children are added in draw order: GIF, gesture layer, action column, then heart view.
        // The controls therefore sit above the gesture layer and take their own touches, and the
        // heart draws over everything.
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
        gifContainer = new GifImageVerticalContainer(context, false);
        contentLayout.addView(gifContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        gifContainer.setUIHandler(mUiEventHandler);

        actionBar = new ActionBar(context);
        actionBar.setUiEventHandler(mUiEventHandler);
        actionLayout.addView(actionBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar.setLikeListener(new ActionBar.Listener() {
            @Override
            public void onClick(MotionEvent event) {
                // likeView is assigned after this listener is set, hence the null check; a null
                // event places the heart at (0, 0).
                if(likeView != null){
                    likeView.showAt(event == null ? 0 :(int) event.getX(), event != null ?(int) event.getY() : 0);
                }
            }
        });

        sideActionView = new SideActionView(context);
        sideActionView.scene = Constants.VERTICAL_GIF;
        actionLayout.addView(sideActionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        sideActionView.setUiEventHandler(mUiEventHandler);

        downloadView = new DownloadView(context);
        actionLayout.addView(downloadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        downloadView.setUiEventHandler(mUiEventHandler);

        gestureView = new GestureView(context);
        gestureView.setGestureListener(new GestureView.Listener() {
            @Override
            public void onSingleTap() {
                // A single tap toggles playback, resuming with startPlay(false) rather than the
                // startPlay(true) that onShow uses.
                if(VerticalGifCard.getGifContainer(VerticalGifCard.this).isPlaying()){
                    VerticalGifCard.getGifContainer(VerticalGifCard.this).stopPlay();
                }else{
                    VerticalGifCard.getGifContainer(VerticalGifCard.this).startPlay(false);
                }
            }

            @Override
            public void onDoubleTap(MotionEvent event) {
                if(likeView != null){
                    likeView.showAt((int)event.getX(),(int)event.getY());
                }
                // The heart shows on every double tap, but performLike runs only while the article
                // is not yet liked, so repeated double taps never undo a like.
                if (actionBar!=null && article != null && !article.hasLike){
                    actionBar.performLike(event);
                }
            }
        });
        contentLayout.addView(gestureView, new FrameLayout.LayoutParams(-1, -1));

        // The action column is pinned bottom-right with the same margin on the right and bottom
        // edges.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        int margin = (int) ResUtils.getDimension(R.dimen.iflow_v_feed_action_margin);
        layoutParams.setMargins(0,0,margin,margin);
        contentLayout.addView(actionLayout, layoutParams);

        likeView = new DoubleTapLikeView(context);
        int likeWH =ResUtils.getDimensionPixelSize(R.dimen.uc_show_like_size);
        FrameLayout.LayoutParams likeParams = new FrameLayout.LayoutParams(likeWH,likeWH, Gravity.CENTER);
        contentLayout.addView(likeView,likeParams);
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // super.onBind runs even for invalid data; the early return then skips all child binding,
        // so the views keep what was bound before.
        if (!checkDataValid(contentEntity)) {
            return;
        }
        article = (Article) contentEntity.getBizData();
        if (StringUtils2.isNotEmpty(article.article_id) && !StringUtils2.isEqual(articleId, article.article_id)) {
            articleId = article.article_id;
        }
        gifContainer.onBind(contentEntity,null,null);
        downloadView.bind(contentEntity);
        sideActionView.bind(contentEntity);
        actionBar.bind(contentEntity);
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Only the GIF container and the download view's entity are cleared; the action bar and
        // side view keep their last data until the next bind.
        gifContainer.onUnBind();
        downloadView.contentEntity = null;
        sideActionView.getClass();
    }

    @Override
    public final void unBindImageView() {

    }

    @Override
    public final void onThemeChanged() {
        gifContainer.onThemeChanged();
        Drawable drawable = ResUtils.getDrawable("iflow_vertical_widget_download_icon.svg", null);
        downloadView.iconView.setImageDrawable(drawable);
        sideActionView.updateTheme();
    }


    @Override
    public final void onShow() {
        // Playback starts when the card becomes visible, and the stay-time record opens; onHide
        // closes both.
        gifContainer.startPlay(true);
        StayTimeStatHelper.SingletonHolder.getInstance().recordArticleInfo(article,"vertical_page");
    }

    @Override
    public final boolean processCommand(int i, EventParams eventParams, EventParams eventParams2) {
        // The container sees every command first, but its result is dropped and only super's
        // answer is returned.
        gifContainer.processCommand(i,eventParams,eventParams2);
        return super.processCommand(i, eventParams, eventParams2);
    }

    @Override
    public final void onHide() {
        gifContainer.stopPlay();
        StayTimeStatHelper.SingletonHolder.getInstance().statContentStayTime("vertical_page",true,null);
        // Cancelling the animation and hiding the heart keeps a heart from the last double tap
        // from showing when the card is shown again.
        likeView.animationSet.cancel();
        likeView.animating = Boolean.FALSE;
        likeView.setVisibility(View.INVISIBLE);
    }

    public static Article getArticle(VerticalGifCard card) {
        return card.article;
    }

    public static DoubleTapLikeView getLikeView(VerticalGifCard card) {
        return card.likeView;
    }

    public static ActionBar getActionBar(VerticalGifCard card) {
        return card.actionBar;
    }

    /**
     * Static accessors over the private fields; the single-tap listener reaches the container
     * through getGifContainer.
     */
    public static GifImageVerticalContainer getGifContainer(VerticalGifCard card) {
        return card.gifContainer;
    }

}
