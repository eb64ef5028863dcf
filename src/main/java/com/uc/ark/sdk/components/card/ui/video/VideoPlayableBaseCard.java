/*
 * Base card for Article entities that play video inline. onCreate builds a VideoPlayableWidget
 * through initView, and onBind checks the entity and fills that widget. Play, download, follow and
 * statistics actions are not handled here; each is sent as a numbered event through
 * mUiEventHandler. The last bound article id is kept in mCurrentId, so binding a different article
 * first asks the handler to reset playback. Unbind and window detach also reset playback.
 * Subclasses extend initView and onBind and reuse mArticle, mItemVideo and mVideoWidget, which
 * those two methods set.
 */
package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;

import checker.ArticleChecker;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import tj.ContentKeys;
import q30.StringUtils2;
import checker.ArticleCheckerLocator;

import ui.ArticleImageHelper;

import wj.EventParams;
import feature.FeatureConfig;

import service.ServiceLocator;

import download.VideoDownloadService;

import videocache.VideoCacheInfo;

public class VideoPlayableBaseCard extends BaseCommonCard {

    /**
     * Each call builds a new base card; the identity argument is not used.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int identity) {
            return new VideoPlayableBaseCard(context, uiEventHandler);
        }
    };

    /**
     * Set on every successful onBind and stays null until the first bind.
     */
    protected Article mArticle;
    /**
     * Taken from ArticleImageHelper.getVideo on each bind. handleDownloadClick treats a null value
     * as nothing to download.
     */
    protected IflowItemVideo mItemVideo;

    protected VideoPlayableWidget mVideoWidget;

    /**
     * Starts empty, so the first bind with a non-empty article id always goes through the reset
     * branch in onBind.
     */
    private String mCurrentId = "";
    private int mLastPos = 0;

    public VideoPlayableBaseCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    private void backFlowStatForMediaPeople(ContentEntity entity) {
        EventParams eventParams = EventParams.obtain();
        eventParams.put(ContentKeys.BACKFLOW_ENTITY, entity);
        // Sends event 283 with the entity under BACKFLOW_ENTITY. It needs a non-null handler
        // because there is no check here.
        mUiEventHandler.handleEvent(283, eventParams, null);
    }

    /**
     * A new listener is built on every bind. It calls playVideo, which reads mContentEntity at
     * click time rather than at bind time.
     */
    private View.OnClickListener buildPlayListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo();
            }
        };
    }

    /**
     * Asks the handler to reset only when the widget reports a loaded video. mVideoWidget must
     * exist, so initView has to have run first.
     */
    private void resetVideo() {
        if (mVideoWidget.hasVideo()) {
            mUiEventHandler.handleEvent(110, null, null);
        }
    }

    @Override
    public boolean checkDataValid(ContentEntity contentEntity) {
        // Compares against getCardType(), so a subclass that overrides getCardType changes which
        // entities this check accepts.
        return contentEntity != null &&
                contentEntity.getBizData() instanceof Article &&
                getCardType() == contentEntity.getCardType();
    }

    @Override
    public int getCardType() {
        return -482429231;
    }

    /**
     * Does nothing unless an entity is bound and the article has a video. The download uses the
     * remote URL unless the cached video's originUrl equals it and its localUrl is non-empty. For
     * example, a cache entry whose originUrl equals mItemVideo.url and has a non-empty localUrl
     * makes the download use that localUrl. Event 289 is then sent with the entity.
     */
    public void handleDownloadClick() {
        if (mContentEntity != null && mItemVideo != null) {
            String videoUrl = mItemVideo.url;
            VideoCacheInfo cachedVideo = ((ArticleChecker) ArticleCheckerLocator.get()).getCachedVideo();
            if (cachedVideo != null && StringUtils2.isEqual(cachedVideo.originUrl, mItemVideo.url)
                    && StringUtils2.isNotEmpty(cachedVideo.localUrl)) {
                videoUrl = cachedVideo.localUrl;
            }

            ServiceLocator.get(VideoDownloadService.class)
                    .downloadVideo(videoUrl, mItemVideo.id);
            if (mUiEventHandler != null && mContentEntity != null) {
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.ENTITY, mContentEntity);
                mUiEventHandler.handleEvent(289, eventParams, null);
                eventParams.recycle();
            }
        }
    }

    /**
     * Event 93 carries the bound entity. The handler must be non-null here.
     */
    public void handleFollowClick() {
        EventParams eventParams = EventParams.obtain();
        eventParams.put(ContentKeys.ENTITY, mContentEntity);
        mUiEventHandler.handleEvent(93, eventParams, null);
    }

    /**
     * The top layout receives the side padding horizontally and keeps its own vertical padding.
     * The video widget is added at full width with wrap-content height and a top margin equal to
     * the vertical item padding.
     */
    public void initView(Context context) {
        int sidePadding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        int topPadding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_tb);

        mVideoWidget = new VideoPlayableWidget(getContext(), sidePadding);
        getTopLayout().setPadding(sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topPadding;
        cancelPadding();

        addChildView(mVideoWidget, layoutParams);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        Article article = (Article) contentEntity.getBizData();
        // Runs after super.onBind. It throws when onCreate has not built the widget or the entity
        // fails checkDataValid, and the message reports both card types.
        if (mVideoWidget == null || !checkDataValid(contentEntity)) {
            throw new RuntimeException("Invalid card data or video widget is null. " + "DataType:"
                    + contentEntity.getCardType() + " CardType:" + getCardType());
        }
        mArticle = article;
        mItemVideo = ArticleImageHelper.getVideo(article);

        String articleId = contentEntity.getArticleId();

        // 记录ID前后的变化，当ID发生变化时reset播放
        if (!TextUtils.isEmpty(articleId) && !mCurrentId.equals(articleId)) {
            resetVideo();
            mCurrentId = articleId;
        }

        mVideoWidget.bindData(contentEntity);
        // The true flag is passed through to the widget unchanged.
        mVideoWidget.setVideoTitle(article.title, true);

        mVideoWidget.setPlayClickListener(buildPlayListener());

        // The card itself is made non-clickable in onCreate, so taps are taken by the video widget
        // instead.
        mVideoWidget.setClickable(true);
        // The backflow statistic is sent only when the article has a cp_info with a non-empty
        // people_id and the feature flag is on. It sends mContentEntity rather than the argument.
        if ((mArticle.cp_info != null) && (!TextUtils.isEmpty(mArticle.cp_info.people_id))) {
            if (FeatureConfig.getInstance().enableBackFlow) {
                backFlowStatForMediaPeople(mContentEntity);
            }
        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setClickable(false);
        initView(context);
    }

    @Override
    public void onItemClicked() {
        // Plays only when a handler is present, because playVideo dereferences it without
        // checking.
        if (mUiEventHandler != null) {
            playVideo();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (mVideoWidget != null) {
            mVideoWidget.onThemeChanged();
        }
    }

    @Override
    public void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        if (mVideoWidget != null) {
            mVideoWidget.onUnBind();
        }
        // Runs after the widget's own unbind, so a playing video is reset whenever the card is
        // unbound.
        resetVideo();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Playback is reset in the handler first, and only then is the widget itself reset.
        resetVideo();
        if (mVideoWidget != null) {
            mVideoWidget.onReset();
        }
    }

    /**
     * Event 108 carries both the entity and the widget, so the handler can attach playback to this
     * card's view.
     */
    public void playVideo() {
        EventParams eventParams = EventParams.obtain();
        eventParams.put(ContentKeys.ENTITY, mContentEntity);
        eventParams.put(ContentKeys.VIDEO_WIDGET, mVideoWidget);
        mUiEventHandler.handleEvent(108, eventParams, null);
        eventParams.recycle();
    }

    @Override
    public boolean processCommand(int id, EventParams args, EventParams extrasParams) {
        switch (id) {
            // Command 3 needs an Integer under ACTION_VALUE. It forwards that value with the
            // entity as event 126 only when the widget has a video, and it reports handled either
            // way.
            case 3: {
                if (mVideoWidget != null) {
                    Integer actionValue =
                            (Integer) args.get(ContentKeys.ACTION_VALUE);
                    final int type = actionValue.intValue();
                    if (mVideoWidget != null && mVideoWidget.hasVideo()) {
                        EventParams params = EventParams.obtain();
                        params.put(ContentKeys.ACTION_VALUE, type);
                        params.put(ContentKeys.ENTITY, mContentEntity);
                        mUiEventHandler.handleEvent(126, params, null);
                    }
                }
            }
            break;
            case 331: {
                // For command 331 with ACTION_TYPE 108, the card plays and returns true only when
                // the given entity's article id equals mArticle.id. A different id breaks out of
                // the inner switch and falls into the outer default, so it returns false.
                if (mVideoWidget == null || mArticle == null) {
                    return false;
                }
                Integer actionType = (Integer) args.get(ContentKeys.ACTION_TYPE);
                // The switch unboxes actionType, so ACTION_TYPE must be present in args.
                switch (actionType) {
                    case 108: {
                        Object item = args.get(ContentKeys.ENTITY);
                        if (!(item instanceof ContentEntity)) {
                            return false;
                        }
                        String matchId = ((ContentEntity) item).getArticleId();
                        if (TextUtils.equals(matchId, mArticle.id)) {
                            onItemClicked();
                            return true;
                        }
                    }
                    break;
                    default:
                        return false;
                }
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Assumes the widget's layout params are LinearLayout params, which initView supplies when it
     * adds the widget.
     */
    public void setVideoWidgetMargin(int height) {
        LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mVideoWidget.getLayoutParams();
        videoLayoutParams.topMargin = height;
        mVideoWidget.setLayoutParams(videoLayoutParams);
    }
}
