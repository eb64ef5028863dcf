/*
 * Displays an article image across the full screen width, with a thumbnail layer always underneath
 * and a same-sized top layer that is visible only while playing. onBind picks the image, derives a
 * height capped at 1.25 times the screen width, writes that size into the virtual view's layout
 * params, and loads both layers. Command 7 toggles play, which flips the top layer's visibility
 * and reports begin or end events to the UI handler. A click hands the first image to
 * GifClickAction, which reads uiEventHandler from this widget.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import bd.DisplayHelper
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.base.ui.widget.ImageViewEx
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import gj.BindArgs
import gj.UiEventHandler
import ij.ResUtils
import tj.ContentKeys
import imageloader.ImageLoader
import imageloader.ImageUrls
import ui.ArticleImageHelper
import wj.EventParams
import imagetag.ImageConfig.ImageTag
class AsyncScaleGIfVV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IWidget {

    companion object {
        private const val TAG = "AsyncScaleGIfVV"
    }

    /**
     * This is the top layer: it is added after the thumbnail so it draws over it, and it is shown
     * only while mIsPlaying is true.
     */
    private val mImageView = ImageViewEx(context)
    private val mThumbnailView = ImageViewEx(context)
    /**
     * Set only by a successful onBind; gifBegin reads it, so play must not start before a bind has
     * succeeded.
     */
    private lateinit var contentEntity: ContentEntity
    /**
     * One drawable serves as both placeholder and error image for the two layers; onThemeChanged
     * recolors it and compares by identity to skip it.
     */
    private val mDefaultDrawable = ColorDrawable()

    /**
     * It is internal so that GifClickAction can send events through it.
     */
    internal var uiEventHandler: UiEventHandler? = null
    /**
     * This flag makes startPlay and stopPlay no-ops when repeated; onUnbind resets it.
     */
    private var mIsPlaying = false

    init {
        mThumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The -1 arguments are MATCH_PARENT for both width and height.
        addView(mThumbnailView, -1, -1)
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(mImageView, -1, -1)
    }

    private fun gifBegin(){
        // With no handler, nothing is sent and no params are obtained.
        val uiEventHandler = uiEventHandler ?: return
        val params = EventParams.obtain().apply {
            put(ContentKeys.KEY_EVENT_TYPE, "gif")
            put(ContentKeys.KEY_CONTENT_ENTITY, contentEntity)
        }
        uiEventHandler.handleEvent(99, params, null)
        // The params are recycled right after the call, so the handler must not keep them.
        params.recycle()
    }

    private fun gifEnd(){
        val uiEventHandler = uiEventHandler ?: return
        val params = EventParams.obtain().apply {
            put(ContentKeys.KEY_EVENT_TYPE, "gif")
        }
        // The end event carries only the type, not the entity.
        uiEventHandler.handleEvent(101, params, null)
        params.recycle()
    }

    private fun showImage(
        url: String,
        view: ImageView,
        width: Int,
        height: Int
    ) {
        val request = ImageLoader.request(context, url)
        request.resize(width, height)
        request.placeholder(mDefaultDrawable)
        request.error(mDefaultDrawable)
        request.tag(ImageTag.TAG_ORIGINAL)
        request.into(view, GifRecycleListener())
    }

    override fun onBind(contentEntity: ContentEntity?, args: BindArgs?, base: ViewBase?) {
        // Data that is not an Article returns early and leaves both layers showing whatever they
        // had before.
        if (contentEntity == null || contentEntity.bizData == null
            || contentEntity.bizData !is Article) {
            return
        }

        this.contentEntity = contentEntity
        val article = contentEntity.bizData as Article
        var image = ArticleImageHelper.getOptimalImage(article)
        if (image == null) {
            image = ArticleImageHelper.getCoverImage(article)
        }
        // With no usable URL, both layers are cleared, and the old click listener stays.
        if (image == null || image.url.isNullOrEmpty()) {
            mThumbnailView.setImageDrawable(null)
            mImageView.setImageDrawable(null)
            return
        }

        val winWidth = DisplayHelper.displayMetrics.widthPixels
        // For example, a 1080 screen and an 800x600 image give 600*1080/800 = 810, under the 1350
        // cap; an 800x1600 image gives 2160, capped to 1350; a width of 0 or less gives a square
        // of 1080. Integer division truncates the result.
        val heightByRatio =
            if (image.optimal_width > 0) image.optimal_height * winWidth / image.optimal_width else winWidth
        val maxHeight = (1.25f * winWidth).toInt()
        val targetHeight = Math.min(heightByRatio, maxHeight)
        // Writing the size back lets the virtual view's container lay out this widget at the
        // computed height.
        val cdLayoutParams = base?.comLayoutParams
        if (cdLayoutParams != null) {
            cdLayoutParams.mLayoutWidth = winWidth
            cdLayoutParams.mLayoutHeight = targetHeight
            base?.comLayoutParams = cdLayoutParams
        }

        // The main URL asks for the target size, while the thumbnail URL asks for a winWidth
        // square; both loads are then resized to winWidth by targetHeight.
        val url =
            ImageUrls.buildUrl(winWidth, targetHeight, image.url, null)
        val tbUrl =
            ImageUrls.buildUrl(winWidth, winWidth, image.url, null)

        // If buildUrl returns null, the !! throws here.
        showImage(url!!, mImageView, winWidth, targetHeight)
        showImage(tbUrl!!, mThumbnailView, winWidth, targetHeight)

        // Rebinding keeps the top layer's visibility in step with the current play state.
        mImageView.visibility = if (mIsPlaying) View.VISIBLE else View.GONE

        // Images are preferred and thumbnails are the fallback; if both are null or empty, the
        // click does nothing.
        val list = if (!article.images.isNullOrEmpty()) article.images else article.thumbnails
        this.setOnClickListener(GifClickAction(list, contentEntity, this))
    }

    override fun onParseValueFinished(value: String?) {
    }

    /**
     * Loaded drawables are re-transformed and redrawn; the placeholder is skipped because its
     * color was just set directly.
     */
    override fun onThemeChanged() {
        mDefaultDrawable.color = ResUtils.getColor("default_gray10", null)
        if(mThumbnailView.drawable != null && mThumbnailView.drawable != mDefaultDrawable){
            ResUtils.transformDrawable(mThumbnailView.drawable)
            mThumbnailView.invalidate()
        }
        if(mImageView.drawable != null && mImageView.drawable != mDefaultDrawable){
            ResUtils.transformDrawable(mImageView.drawable)
            mImageView.invalidate()
        }
    }

    /**
     * This resets play without calling gifEnd, so no end event is sent; the next onBind sets the
     * top layer's visibility again.
     */
    override fun onUnbind() {
        mIsPlaying = false
        mThumbnailView.setImageDrawable(null)
        mImageView.setImageDrawable(null)
    }

    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
    }

    /**
     * Only command 7 is handled and returns true; KEY_PLAY must hold a Boolean, and every other
     * command returns false.
     */
    override fun processCommand(cmd: Int, params: EventParams?, result: EventParams?): Boolean {
        return when(cmd){
            7 -> {
                val enable = params?.get(ContentKeys.KEY_PLAY) as Boolean
                if(enable){
                    startPlay()
                } else {
                    stopPlay()
                }
                true
            }
            else -> return false
        }
    }

    override fun setUIHandler(uiEventHandler: UiEventHandler?) {
        this.uiEventHandler = uiEventHandler
    }

    private fun startPlay(){
        if(mIsPlaying){
            return
        }
        mIsPlaying = true
        mImageView.visibility = View.VISIBLE
        gifBegin()
    }

    /**
     * Unlike startPlay, this one is public, so callers outside the widget can stop playback.
     */
    fun stopPlay(){
        if(!mIsPlaying){
            return
        }
        mIsPlaying = false
        mImageView.visibility = View.GONE
        gifEnd()
    }

}
