/*
 * Provides an empty spacer widget that takes up layout room but is never drawn. It starts
 * INVISIBLE, draw is a no-op and every widget callback does nothing. onMeasure sizes it from its
 * minimum width and height within the parent's limits.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import wj.EventParams
import gj.BindArgs
import gj.UiEventHandler
class SpaceVV @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), IWidget {


    init {
        // Only a VISIBLE view is switched to INVISIBLE, so it keeps its space in layout; a GONE
        // view stays GONE.
        if (getVisibility() == View.VISIBLE) {
            visibility = View.INVISIBLE
        }
    }

    override fun onBind(contentEntity: ContentEntity?, bindArgs: BindArgs?, viewBase: ViewBase?) {

    }

    override fun onParseValueFinished(styleValue: String?) {
    }

    override fun onThemeChanged() {
    }

    override fun onUnbind() {
    }

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }


    override fun processCommand(command: Int, arg1: EventParams?, arg2: EventParams?): Boolean {
        return false
    }

    override fun setUIHandler(uiEventHandler: UiEventHandler?) {
    }

    /**
     * Unlike View.getDefaultSize, AT_MOST yields the smaller of the two values, so a minimum of 0
     * under AT_MOST 300 measures 0 instead of 300. EXACTLY still takes the spec size, and
     * UNSPECIFIED takes the minimum.
     */
    private fun getDefaultSize2(size: Int, measureSpec: Int): Int {
        var result = size
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.UNSPECIFIED -> result = size
            MeasureSpec.AT_MOST -> result = Math.min(size, specSize)
            MeasureSpec.EXACTLY -> result = specSize
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize2(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize2(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun draw(canvas: Canvas) {
        // 不绘制
    }
}
