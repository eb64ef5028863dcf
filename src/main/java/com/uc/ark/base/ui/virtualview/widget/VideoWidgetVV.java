/*
 * Embeds a playable video in a virtual-view card and sizes it from the screen width.
 * onParseValueFinished reads the size ratios, title and click flags, padding and auto-expand from
 * the template JSON, and onBind then applies them. onBind also resets the player when the bound
 * article id changes. Playback is requested through the UI handler, with the entity and this
 * widget as parameters, from the play button or a one-time auto-play flag in the entity's bundle.
 * List commands can also start or stop the shared player found through ArticleCheckerLocator.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import bd.DisplayHelper;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget;

import checker.ArticleChecker;

import ij.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

import checker.ArticleCheckerLocator;
import tj.ContentKeys;
import gj.BindArgs;
import gj.UiEventHandler;
import ui.ArticleImageHelper;
import wj.EventParams;

public class VideoWidgetVV extends VideoPlayableWidget implements IWidget {
    private static final String TAG = "VideoWidgetVV";

    /**
     * Last bound entity; playVideo sends it with the play event.
     */
    private ContentEntity mContentEntity;
    //视频列表缓存需要判断不同的item id，不同的调用resetVideoNow
    private String mCurrentId = "";
    private UiEventHandler mUiEventHandler;

    /**
     * Both flags default to true and are read on each bind.
     */
    private boolean mShowTitle = true;
    private boolean mClickable = true;

    public VideoWidgetVV(Context context) {
        super(context);
    }

    @Override
    public boolean processCommand(int commandID, EventParams extra, EventParams returnValue) {
        // 4: list scroll state changed
        if (commandID == 4) {
            // A null or unknown state is consumed without action; only state 3 starts playback.
            final Integer state = (Integer) extra.get(ContentKeys.ACTION_STATE);
            if (state != null) {
                if (state == 0) {

                } else if (state == 1) {

                } else if (state == 2) {

                } else if (state == 3) {
                    onItemClicked();
                }
            }
            return true;
        }
        // Command 7 carries a SHOULD_PLAY flag that must be present, because it is unboxed.
        if (commandID == 7) {
            Boolean shouldPlay = (Boolean) extra.get(ContentKeys.SHOULD_PLAY);
            ContentEntity entity = (ContentEntity) extra.get(ContentKeys.TARGET_ENTITY);
            // Playback starts only when the shared checker reports nothing playing. Otherwise a
            // playing video is stopped only when the target entity is an Article that
            // ArticleImageHelper does not count as a video article.
            if (shouldPlay) {
                if (!((ArticleChecker) ArticleCheckerLocator.get()).isPlaying()) {
                    clickPlay();
                }
            } else if (((ArticleChecker) ArticleCheckerLocator.get()).isPlaying() && entity != null
                    && entity.getBizData() instanceof Article
                    && !ArticleImageHelper.isVideoArticle((Article) entity.getBizData())) {
                ((ArticleChecker) ArticleCheckerLocator.get()).stop();
            }
        }
        // Command 7 is acted on but still returns false, unlike command 4.
        return false;
    }

    public boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof Article;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        Article article = (Article) contentEntity.getBizData();
        if (!checkDataValid(contentEntity)) {
            throw new RuntimeException("Invalid card data or video widget is null. DataType:"
                    + contentEntity.getCardType() + " CardType:");
        }

        mContentEntity = contentEntity;

        final String id = contentEntity.getArticleId();
        // An empty id skips both the reset and the id update.
        if (!TextUtils.isEmpty(id) && !mCurrentId.equals(id)) {
            resetVideoNow();
            mCurrentId = id;
        }

        // In landscape heightPixels is used, which is the screen's shorter side. Example: width
        // 1080, mWRatio 1.0 and mRatio 0.5625 give 1080 by 607.
        float actualWidth = DisplayHelper.isLandscape() ? DisplayHelper.displayMetrics.heightPixels : DisplayHelper.displayMetrics.widthPixels;
        int wRatioWidth = (int) (actualWidth * mWRatio);
        int height = (int) (wRatioWidth * mRatio);

        // The computed size is written only when the view base has layout params; otherwise it is
        // dropped.
        Layout.Params comLayoutParams = viewBase.getComLayoutParams();
        if (comLayoutParams != null) {
            comLayoutParams.mLayoutWidth = wRatioWidth;
            comLayoutParams.mLayoutHeight = height;
            viewBase.setComLayoutParams(comLayoutParams);
        }
        // Data is bound first, then the title and click listener are set, and the auto-play flag
        // is checked last.
        bindData(contentEntity);
        setVideoTitle(article.title, mShowTitle);
        // With mClickable false the play listener is removed and the widget becomes unclickable.
        if (mClickable) {
            setPlayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo();
                }
            });
            setClickable(true);
        } else {
            setPlayClickListener(null);
            setClickable(false);
        }
        checkAutoPaly(contentEntity);
    }

    @Override
    public void onUnbind() {
        onUnBind();
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mUiEventHandler = uiEventHandler;
    }


    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window resets the current video and then the widget's own state.
        resetVideoNow();
        onReset();
    }

    private void resetVideoNow() {
        // The reset event is sent only when the widget currently has a video.
        if (hasVideo()) {
            // 110: reset the current video
            mUiEventHandler.handleEvent(110, null, null);
        }
    }

    /**
     * A handler and a bound entity must have been set before this runs; the params are recycled
     * once handleEvent returns.
     */
    public void playVideo() {
        EventParams eventParams = EventParams.obtain();
        eventParams.put(ContentKeys.ENTITY, mContentEntity);
        eventParams.put(ContentKeys.VIDEO_WIDGET, this);
        // 108: play video
        mUiEventHandler.handleEvent(108, eventParams, null);
        eventParams.recycle();
    }

    @Override
    public void onParseValueFinished(String json) {
        try {
            // Malformed JSON throws in the JSONObject constructor, so none of the options below
            // change.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                double ratio = jsonObject.optDouble("ratio");
                // Missing ratio keys give NaN and fail the > 0 test, so the earlier values stay.
                if (ratio != Double.NaN && ratio > 0) mRatio = (float) ratio;
                double w_ratio = jsonObject.optDouble("w_ratio");
                if (w_ratio != Double.NaN && w_ratio > 0) mWRatio = (float) w_ratio;
                // These four options fall back to true when absent, which overwrites any earlier
                // value.
                mShowTitle = jsonObject.optBoolean("show_title", true);
                mClickable = jsonObject.optBoolean("clickable", true);
                boolean needPadding = jsonObject.optBoolean("need_padding", true);
                setAutoExpand(jsonObject.optBoolean("auto_expand", true));
                // Padding is zero when need_padding is false; otherwise it is the standard list
                // item padding resource.
                if (!needPadding) {
                    setWidgetPadding(0);
                } else {
                    setWidgetPadding((int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr));
                }
            }
        } catch (JSONException e) {

        }
    }

    public void onItemClicked() {
        clickPlay();
    }

    private void checkAutoPaly(ContentEntity contentEntity) {
        // The flag is cleared before posting, so rebinding the same entity does not auto-play
        // again. The play runs on a later pass of the message loop, after the bind finishes.
        boolean isAutoPlay = contentEntity.getBizBundle().getBoolean("is_new_topic_auto_play_article");
        if (isAutoPlay) {
            contentEntity.getBizBundle().putBoolean("is_new_topic_auto_play_article", false);
            post(new Runnable() {
                @Override
                public void run() {
                    playVideo();
                }
            });
        }
    }
}
