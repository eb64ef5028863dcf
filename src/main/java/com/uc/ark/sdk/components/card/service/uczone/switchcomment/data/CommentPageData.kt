/*
 * Describes one page of switched comments: a page type constant, starting at PAGE_TYPE_END (0),
 * plus up to two comments that are null by default.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

class CommentPageData {
    companion object {
        const val PAGE_TYPE_END = 0
        const val PAGE_TYPE_IMAGE = 1
        const val PAGE_TYPE_VIDEO = 2
        const val PAGE_TYPE_DOUBLE_TEXT = 3
        const val PAGE_TYPE_SINGLE_TEXT = 4
    }

    var pageType = PAGE_TYPE_END
    var firstCommentData: CardCommentData? = null
    var secondCommentData: CardCommentData? = null
}
