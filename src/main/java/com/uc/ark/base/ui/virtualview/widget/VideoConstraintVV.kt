/*
 * Shows an article's video preview sized by the cover's aspect ratio and asks the UI handler to
 * play it. onBind picks a ratio and a scaling mode, resets playback when the article id changes,
 * and writes the computed width into the virtual view's layout params. bindImageData then builds a
 * portrait cover URL or uses the default image. Play requests go out as event 108 through the
 * handler from setUIHandler, and event 110 resets a video. The style flag replay makes a finished
 * video play again, with mReplay hiding the loading view until event 1004 or detaching clears it.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget
import media.VideoPlayer
import checker.ArticleChecker
import gj.BindArgs
import gj.UiEventHandler
import bd.DisplayHelper
import h30.DimenUtils
import checker.ArticleCheckerLocator
import tj.ContentKeys
import ui.ArticleImageHelper
import wj.EventParams
import androidx.fragment.app.d_2
import org.json.JSONException
import org.json.JSONObject
import java.math.BigInteger

class VideoConstraintVV(context: Context) : VideoPlayableWidget(context), IWidget {
    /**
     * Height-to-width ratio for portrait covers: a 1080-pixel width gives a 900-pixel height.
     */
    private val portraitVideoSize: Float = 1080f / 1296f
    /**
     * Starts empty, so the first bind with a non-empty id resets any video that is present.
     */
    private var mCurrentId: String = ""
    private var mUiEventHandler: UiEventHandler? = null
    private var mContentEntity: ContentEntity? = null
    private var mArticle: Article? = null
    private var enableReplay: Boolean = false
    private var mReplay = false

    override fun setUIHandler(handler: UiEventHandler?) {
        mUiEventHandler = handler
    }

    init {
        setAutoExpand(false)
    }

    /**
     * The replay argument is sent as the auto-play flag: false for a tap, true when replaying
     * after a finish.
     */
    private fun playVideo(replay: Boolean) {
        val params = EventParams.obtain()
        params.put(ContentKeys.CONTENT_ENTITY, mContentEntity)
        params.put(ContentKeys.VIDEO_VIEW, this)
        params.put(ContentKeys.AUTO_PLAY, replay)
        mUiEventHandler?.handleEvent(108, params, null)
        params.recycle()
    }

    override fun setVideoLength(length: Int) {
        // The given length is always replaced by -1.
        super.setVideoLength(-1)
    }

    override fun setVideoWatchCount(count: BigInteger?) {
    }


    override fun onUnbind() {
        onUnBind()
    }

    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
        triggerReplay(show = false)
    }

    override fun onBind(contentEntity: ContentEntity?, bindArgs: BindArgs?, viewBase: ViewBase?) {
        // Data that is not an Article leaves the view untouched.
        if (contentEntity != null && contentEntity.bizData is Article) {
            triggerReplay(false)
            mArticle = contentEntity.bizData as Article
            val ratio = ArticleImageHelper.getAspectRatio(mArticle)
            // A ratio of 0 or below also takes this branch. At the width step below it matches
            // neither case, so the width stays the full screen side.
            if (ratio < 1.0f) {  // 竖图
                mRatio = portraitVideoSize
                setPreviewImageFitXy()
            } else {
                // Landscape ratio: a 1080-pixel width gives a height of 607.
                mRatio = 0.5625f
                setPreviewImageCenterCrop()
            }
            mContentEntity = contentEntity
            val id = mContentEntity?.getArticleId()
            // Resetting only on a new non-empty id keeps a playing video when the same article is
            // bound again.
            if (!TextUtils.isEmpty(id) && mCurrentId != id) {
                resetVideoNow()
                mCurrentId = id!!
            }

            // Uses the shorter screen side as the base width.
            val screenLen = if (DisplayHelper.isLandscape()) DisplayHelper.displayMetrics.heightPixels else DisplayHelper.displayMetrics.widthPixels
            var imgWidth = screenLen
            // The height comes from the full screen side before margins are subtracted. A
            // 1080-pixel side with 40-pixel margins gives 1000 × 607, unless the layout sets a
            // height.
            var imgHeight = (imgWidth * mRatio).toInt()
            var params = viewBase?.comLayoutParams
            if (params != null) {
                if (ratio > 0f && ratio < 1.0f) {
                    // 竖图使用固定宽度
                    imgWidth = DimenUtils.dp(160f)
                } else if (ratio >= 1.0f){
                    imgWidth -= params.mLayoutMarginLeft + params.mLayoutMarginRight
                }
                if (params.mLayoutHeight > 0) {
                    imgHeight = params.mLayoutHeight
                }
                // Only the width is written back to the layout params; the height goes only to the
                // preview image.
                params.mLayoutWidth = imgWidth
                viewBase?.comLayoutParams = params
            }
            // Without layout params, the preview keeps the full screen width and the height
            // derived from it.
            setPreviewImageSize(imgWidth, imgHeight)
            setPlayButtonSize(DimenUtils.dp(40f))
            bindData(contentEntity)
            setVideoTitle(null, false)
            setPlayClickListener {
                playVideo(false)
            }
            setClickable(true)
        }
    }

    private fun resetVideoNow() {
        if (hasVideo()) {
            mUiEventHandler?.handleEvent(110, null, null)
        }
    }

    /**
     * Covers with a ratio strictly between 0 and 1 get the fixed 160×190 dp portrait URL; all
     * others use the default image handling.
     */
    override fun bindImageData() {
        val ratio = ArticleImageHelper.getAspectRatio(mArticle)
        if (ratio > 0 && ratio < 1) { // 竖图处理逻辑
            bindPortraitVideoImage(mArticle!!, ratio)
        } else {
            super.bindImageData()
        }
    }

    private fun bindPortraitVideoImage(article: Article, ratio: Float) {
        // Without a cover image the method returns and no preview URL is set.
        val imgInfo = ArticleImageHelper.getCoverImage(article) ?: return
        var showImageWidth = DimenUtils.dp(160f)
        var showImageHeight = DimenUtils.dp(190f)

        var image_url = d_2.b(imgInfo.original_save_url, ";,,JPG")
        // A source large enough on both sides uses the single-step suffix. Otherwise the
        // comparison with 160/190 ≈ 0.84 chooses the suffix: a 0.9 ratio takes the next branch and
        // 0.7 takes the last.
        if (imgInfo.optimal_width >= showImageWidth && imgInfo.optimal_height >= showImageHeight) {
            image_url += ";6,default,${showImageWidth}x${showImageHeight},1"
        } else if (ratio > showImageWidth * 1.0f / showImageHeight) {  //横向多不展示，只取中间的部分
            image_url += ";3,x${showImageHeight},1;6,default,${showImageWidth}x${showImageHeight},1"
        } else {
            image_url += ";3,${showImageWidth}x,1;6,default,${showImageWidth}x${showImageHeight},1"
        }

        this.setPreviewUrl(image_url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After the superclass detach, an attached video is reset through event 110 before onReset
        // runs.
        resetVideoNow()
        onReset()
    }

    override fun processCommand(command: Int, arg1: EventParams?, arg2: EventParams?): Boolean {
        when (command) {
            // ACTION_TYPE 3 starts playback; command 4 is reported as handled whatever the action
            // type.
            4 -> {
                var actionType = arg1?.get<Any>(ContentKeys.ACTION_TYPE)
                if (actionType != null && actionType is Int) {
                    if (actionType == 3) {
                        clickPlay()
                    }
                }
                return true
            }
            7 -> { //列表自动播放事件处理
                val isStartPlayNow = arg1!![ContentKeys.IS_PLAY] as Boolean
                val entity = arg1?.get(ContentKeys.ENTITY) as? ContentEntity
                val checker = ArticleCheckerLocator.get() as ArticleChecker
                // Requires arg1 with a Boolean IS_PLAY value. True starts playback only if the
                // checker reports nothing playing. False stops current playback only when the
                // given entity is an article that is not a video.
                if (isStartPlayNow) { // 准备自动播放
                    if (!checker.isPlaying()) {
                        clickPlay()
                    }
                } else if (checker.isPlaying() && entity != null && entity.getBizData() is Article) {
                    val article: Article = entity.bizData as Article
                    if (!ArticleImageHelper.isVideoArticle(article)) {
                        checker.stop()
                    }
                }
                return true
            }
        }
        return false
    }


    override fun onParseValueFinished(styleValue: String?) {
        try {
            if (!TextUtils.isEmpty(styleValue)) {
                val jSONObject = JSONObject(styleValue!!)
                enableReplay = jSONObject.optBoolean("replay")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * No-op while replay is disabled, so mReplay then stays false and showLoadingView passes show
     * straight through.
     */
    private fun triggerReplay(show: Boolean) {
        if (enableReplay) {
            mReplay = show
        }
    }

    override fun showLoadingView(show: Boolean) {
        if (enableReplay) {
            if (mReplay) {
                super.showLoadingView(false)
            } else {
                super.showLoadingView(show)
            }
        } else {
            super.showLoadingView(show)
        }
    }


    /**
     * With replay disabled, finishing does nothing here and the superclass method is not called.
     */
    override fun onPlayFinish() {
        if (enableReplay) {
            triggerReplay(true)
            playVideo(true)
        }
    }

    override fun onPlayerEvent(videoPlayer: VideoPlayer?, event: Int, arg1: Int, args: Any?) {
        super.onPlayerEvent(videoPlayer, event, arg1, args)
        if (event == 1004){
            triggerReplay(show = false)
        }
    }
}
