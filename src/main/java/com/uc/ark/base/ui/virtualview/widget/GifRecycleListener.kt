/*
 * Load listener for the GIF widget's images: it passes each loaded drawable to
 * ResUtils.transformDrawable and returns false.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import imagelistener.ImageLoadListener
import ij.ResUtils
class GifRecycleListener() : ImageLoadListener() {
    override fun onLoadComplete(url: String?, view: View?, drawable: Drawable?, bitmap: Bitmap?): Boolean {
        ResUtils.transformDrawable(drawable)
        return false
    }
}
