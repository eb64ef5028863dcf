/*
 * Handles a click on the image widget. When the list is non-empty, it sends event 114 with the
 * entity, a sublist holding only the first image, and source "15", then recycles the params. A
 * null or empty list does nothing.
 */
package com.uc.ark.base.ui.virtualview.widget

import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.IflowItemImage
import tj.ContentKeys
import ui.ClickAction
import wj.EventParams
class ImageClickAction(
    private val list: List<IflowItemImage>?,
    private val entity: ContentEntity,
    private val widget: AsyncScaleImageVV
) : ClickAction() {

    override fun run() {
        if (!list.isNullOrEmpty()) {
            val params = EventParams.obtain().apply {
                put(ContentKeys.KEY_CONTENT_ENTITY, entity)
                put(ContentKeys.KEY_IMAGE_LIST, list!!.subList(0, Math.min(1, list.size)))
                put(ContentKeys.KEY_SOURCE, "15")
            }
            // The handler is read at click time, so a null handler means no event, though the
            // params are still recycled.
            widget.uiEventHandler?.handleEvent(114, params, null)
            params.recycle()
        }
    }

}
