/*
 * Parsed form of a comment's extra JSON; CardCommentData reads only the first image and the first
 * video.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep
import com.uc.ark.sdk.components.card.model.CommentInfo

@Keep
class CommentExtra {
    var images_v2: List<CommentInfo.CommentImage>? = null
    var videos: List<VideoInfo>? = null
}
