/*
 * Comment list response holding regular and hot comment lists, last_idx and total counts, all
 * defaulting to null or zero.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep

@Keep
class CommentResponseData {
    var comments: List<CardCommentData>? = null
    var hot_comments: List<CardCommentData>? = null
    var last_idx: Int = 0
    var total: Long = 0
    var total_approved: Long = 0
    var total_image: Int = 0
}
