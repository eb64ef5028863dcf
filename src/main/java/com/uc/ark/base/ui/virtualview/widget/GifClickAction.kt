/*
 * Handles a click on the GIF widget. When the image list is non-empty, it sends event 114 with the
 * entity, a sublist holding only the first image, and source "15", then recycles the params. A
 * null or empty list does nothing.
 */
package com.uc.ark.base.ui.virtualview.widget

import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.IflowItemImage
import tj.ContentKeys
import ui.ClickAction
import wj.EventParams
class GifClickAction(
    private val list: List<IflowItemImage>?,
    private val entity: ContentEntity,
    private val widget: AsyncScaleGIfVV
) : ClickAction() {
    override fun run() {
        if (!list.isNullOrEmpty()) {
            val params = EventParams.obtain().apply {
                put(ContentKeys.KEY_CONTENT_ENTITY, entity)
                put(ContentKeys.KEY_IMAGE_LIST, list!!.subList(0, Math.min(1, list.size)))
                put(ContentKeys.KEY_SOURCE, "15")
            }
            // The handler is read at click time, so one set after binding is still used; with no
            // handler, nothing is sent.
            widget.uiEventHandler?.handleEvent(114, params, null)
            params.recycle()
        }
    }

}
