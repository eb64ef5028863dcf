package com.uc.ark.extend.comment.emotion.view

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager whose scrolling can be switched on and off.
 */
class ScrollControllGridLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {
    var canScroll = false

    // scrolling is only allowed while canScroll is set
    override fun e(): Boolean {
        // While canScroll is false this returns false instead of the base result.
        return if (canScroll) {
            super.e()
        } else {
            false
        }
    }
}
