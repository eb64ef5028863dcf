/*
 * Sizes and drives an inline video player for a card whose entity holds an Article. onBind picks
 * portrait or landscape proportions from the article's aspect ratio and sizes both the
 * virtual-view layout and the Android view. For portrait videos it also requests a blurred
 * thumbnail as the backdrop. Play and reset requests go out through the UI event handler as events
 * 108 and 110, so nothing is sent until setUIHandler has supplied one. An optional replay mode,
 * read from the parsed attribute JSON, replays the video when it finishes and hides the loading
 * view while mReplay is set.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import bd.DisplayHelper
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget
import checker.ArticleChecker
import gj.BindArgs
import gj.UiEventHandler
import dispatch.EventDispatcher
import media.VideoPlayer
import service.ServiceLocator
import q30.StringUtils2
import checker.ArticleCheckerLocator
import blur.BlurService
import tj.ContentKeys
import ui.ArticleImageHelper
import wj.EventParams
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class VideoWrapContentVV(context: Context) : VideoPlayableWidget(context), IWidget {
    private var mContentEntity: ContentEntity? = null
    private var mArticle: Article? = null

    init {
        setAutoExpand(false)
    }

    /**
     * Throws unless the entity holds an Article. It clears replay state first, so a reused view
     * does not carry the previous item's replay flag into this one.
     */
    override fun onBind(item: ContentEntity?, bindArgs: BindArgs?, targetView: ViewBase?) {
        if (item == null || item.bizData !is Article) {
            throw RuntimeException(
                "Invalid card data or video widget is null. DataType:" + item?.cardType + " CardType:"
            )
        }

        triggerReplay(false)
        val art = item.bizData as Article
        mArticle = art
        val ratio = ArticleImageHelper.getAspectRatio(art)
        // A ratio below 1 selects portrait: mRatio becomes 1/1.2 (about 0.833) and the preview is
        // fit-centered. Otherwise mRatio is 0.5625 and the preview is center-cropped.
        val isVertical = ratio < 1
        if (isVertical) {
            mRatio = (portraitVideoSize)
            setPreviewImageFitCenter()
        } else {
            mRatio = (0.5625f)
            setPreviewImageCenterCrop()
        }
        mContentEntity = item
        val id = item.articleId
        // Resets only for a non-empty id that differs from the last one. A video still playing for
        // a previous item is stopped when the view is reused, but rebinding the same article
        // leaves playback alone.
        if (!TextUtils.isEmpty(id) && !mCurrentId.equals(id)) {
            resetVideoNow()
            mCurrentId = id
        }
        // Takes the screen's portrait width in either orientation. Example: 1080 pixels with
        // mWRatio 1 gives width 1080 and a landscape height of 607 (1080 × 0.5625, truncated).
        val width2 = if (DisplayHelper.isLandscape()) DisplayHelper.displayMetrics.heightPixels else DisplayHelper.displayMetrics.widthPixels
        val width = (width2 * mWRatio).toInt()
        val height = (width * mRatio).toInt()
        // The size goes into the virtual-view layout params and into the Android view's own
        // params, so both layouts agree.
        val p = targetView?.comLayoutParams
        if (p != null) {
            p.mLayoutWidth = width
            p.mLayoutHeight = height
            targetView?.comLayoutParams = p
        }
        this.layoutParams.width = width
        this.layoutParams.height = height
        // Portrait previews are narrower than the container. With height 900 and aspect ratio
        // 0.5625, the image is 506 pixels wide, and the blurred backdrop fills the sides.
        setPreviewImageSize(
            if (isVertical) (ratio * height).roundToInt() else width,
            height
        )
        bindData(item)
        setVideoTitle(null, false)
        if (isVertical) {
            var imgUrl = ArticleImageHelper.getThumbnailImage(art)?.url
            // Falls back to original_save_url when the thumbnail has no url.
            if (StringUtils2.isEmpty(imgUrl)) {
                imgUrl = ArticleImageHelper.getThumbnailImage(art)?.original_save_url
            }
            // When blurring completes, the callback casts its result to a BitmapDrawable and sets
            // it as the preview background.
            mBlurService.blur(imgUrl, object : EventDispatcher.Callback() {
                override fun run() {
                    setPreViewBackgroundDrawable(result as BitmapDrawable)
                }
            })
        }
        this.setPlayClickListener {
            playVideo(false)
        }
        isClickable = true
    }

    /**
     * Puts the entity, this widget and the replay flag into pooled EventParams and sends event
     * 108. The params are recycled right after handleEvent returns.
     */
    private fun playVideo(trigger: Boolean) {
        val params = EventParams.obtain()
        params.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity)
        params.put(ContentKeys.KEY_VIDEO_WIDGET, this)
        params.put(ContentKeys.KEY_REPLAY, trigger)
        mUiEventHandler?.handleEvent(108, params, null)
        params.recycle()
    }

    override fun onUnbind() {
        onUnBind()
    }

    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
        triggerReplay(false)
    }

    /**
     * Unlike the virtual-view detach callback, this also resets any attached video and the player
     * state.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetVideoNow()
        onReset()
    }

    private fun resetVideoNow() {
        // Sends event 110 only when a video is attached.
        if (hasVideo())
            mUiEventHandler?.handleEvent(110, null, null)
    }

    /**
     * Command 7 carries visibility. Becoming visible calls clickPlay unless the checker already
     * reports playing. Becoming hidden stops the checker only when the entity is an Article that
     * is not a video article. Command 4 with action type 3 also calls clickPlay. Both return true;
     * any other id returns false.
     */
    override fun processCommand(id: Int, message: EventParams?, feedback: EventParams?): Boolean {
        when (id) {
            7 -> {
                val visibility = message?.get(ContentKeys.KEY_VISIBLE) as Boolean
                val o = message!!.get<Any>(ContentKeys.KEY_ENTITY)
                var contentEntity: ContentEntity? = o as? ContentEntity
                if (visibility) {
                    if (!(ArticleCheckerLocator.get() as ArticleChecker).isPlaying()) {
                        this.clickPlay()
                    }
                } else if ((ArticleCheckerLocator.get() as ArticleChecker).isPlaying()) {
                    if (contentEntity != null && contentEntity.bizData is Article) {
                        val article = contentEntity.bizData as Article
                        if (!ArticleImageHelper.isVideoArticle(article))
                            (ArticleCheckerLocator.get() as ArticleChecker).stop()
                    }
                }
                return true
            }
            4 -> {
                val o = message?.get<Any>(ContentKeys.KEY_ACTION_TYPE)
                val actionType: Int? = o as? Int
                if (actionType != null && actionType == 3)
                    this.clickPlay()
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun setUIHandler(uiEventHandler: UiEventHandler?) {
        mUiEventHandler = uiEventHandler
    }

    private fun triggerReplay(replay: Boolean) {
        // Writes are ignored while replay is disabled, so mReplay can only become true after the
        // attributes enabled replay.
        if (enableReplay)
            mReplay = replay;
    }

    override fun onPlayerEvent(videoPlayer: VideoPlayer?, errorId: Int, event: Int, data: Any?) {
        super.onPlayerEvent(videoPlayer, errorId, event, data)

        // Error id 1004 clears the replay flag after the base class has handled the event.
        if (errorId == 1004)
            triggerReplay(false)
    }

    override fun onAttachVideo(view: View?) {
        super.onAttachVideo(view)
        triggerReplay(false)
    }

    override fun showLoadingView(show: Boolean) {
        if (!enableReplay) {
            super.showLoadingView(show)
            return
        }

        // During a replay the loading view stays hidden whatever state is requested.
        if (mReplay) {
            super.showLoadingView(false)
        } else {
            super.showLoadingView(show)
        }
    }

    override fun onParseValueFinished(value: String?) {
        try {
            // Reads the "replay" key, defaulting to false. An empty value or malformed JSON leaves
            // enableReplay unchanged.
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                enableReplay = jsonObject.optBoolean("replay", false)
            }
        } catch (e: JSONException) {
        }

    }

    override fun onPlayFinish() {
        // Marks the replay and immediately requests playback again with the replay flag set.
        if (enableReplay) {
            triggerReplay(true)
            playVideo(true)
        }
    }

    private var mCurrentId = ""
    private val mBlurService: BlurService = ServiceLocator.get(BlurService::class.java)
    private var mUiEventHandler: UiEventHandler? = null

    private var mReplay = false

    private var enableReplay = false
    private val portraitVideoSize = 1f / 1.2f

    companion object {
        private const val TAG = "VideoWrapContentVV"
    }
}
