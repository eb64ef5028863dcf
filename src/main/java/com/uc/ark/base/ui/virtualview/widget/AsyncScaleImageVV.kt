/*
 * Shows a single article image across the full screen width; the widget is itself the image view.
 * onBind uses the same image choice and 1.25-times-width height cap as the GIF widget, writes the
 * size into the layout params, loads one image tagged as a thumbnail, and sets an
 * ImageClickAction. It handles no commands, and unbinding clears the drawable.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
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
import imageloader.ImageLoader
import ui.ArticleImageHelper
import wj.EventParams
import imagetag.ImageConfig.ImageTag
class AsyncScaleImageVV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageViewEx(context, attrs), IWidget {

    /**
     * This drawable is both the placeholder and the error image; onThemeChanged recolors it and
     * compares by identity to skip transforming it.
     */
    private val mDefaultDrawable = ColorDrawable()

    /**
     * It is internal so that ImageClickAction can send events through it.
     */
    internal var uiEventHandler: UiEventHandler? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onBind(contentEntity: ContentEntity?, args: BindArgs?, base: ViewBase?) {
        if (contentEntity == null || contentEntity.bizData == null
            || contentEntity.bizData !is Article) {
            // Data that is not an Article returns early and leaves the current image and click
            // listener in place.
            return
        }

        val article = contentEntity.bizData as Article
        var image = ArticleImageHelper.getOptimalImage(article)
        if (image == null) {
            image = ArticleImageHelper.getCoverImage(article)
        }
        if (image == null || image.url.isNullOrEmpty()) {
            setImageDrawable(null)
            return
        }

        val winWidth = DisplayHelper.displayMetrics.widthPixels
        val heightByRatio = if (image.optimal_width != 0)
            // A width of 0 yields Int.MAX_VALUE, so the min below picks the cap: a 1080 screen
            // gives 1350. An 800x600 image gives 600*1080/800 = 810.
            image.optimal_height * winWidth / image.optimal_width else Int.MAX_VALUE
        val maxHeight = (1.25f * winWidth).toInt()
        val targetHeight = Math.min(heightByRatio, maxHeight)

        val cdLayoutParams = base?.comLayoutParams
        if (cdLayoutParams != null) {
            cdLayoutParams.mLayoutWidth = winWidth
            cdLayoutParams.mLayoutHeight = targetHeight
            base?.comLayoutParams = cdLayoutParams
        }

        val request = ImageLoader.request(context, image.url)
        request.resize(winWidth, targetHeight)
        request.placeholder(mDefaultDrawable)
        request.error(mDefaultDrawable)
        request.tag(ImageTag.TAG_THUMBNAIL)
        // ImageRecycleListener transforms the drawable once it has loaded.
        request.into(this, ImageRecycleListener())

        val list = if (!article.images.isNullOrEmpty()) article.images else article.thumbnails
        this.setOnClickListener(ImageClickAction(list, contentEntity, this))
    }

    override fun onParseValueFinished(value: String?) {

    }

    override fun onThemeChanged() {
        mDefaultDrawable.color = ResUtils.getColor("default_gray10", null)
        // The placeholder is skipped because its color was already updated above.
        if (drawable != null && drawable != mDefaultDrawable) {
            ResUtils.transformDrawable(drawable)
            invalidate()
        }
    }

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }


    override fun processCommand(cmd: Int, params: EventParams?, result: EventParams?): Boolean {
        // No command is handled, so callers always get false.
        return false
    }

    override fun setUIHandler(uiHandler: UiEventHandler) {
        uiEventHandler = uiHandler
    }

    override fun onUnbind() {
        setImageDrawable(null)
    }
}
