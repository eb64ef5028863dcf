/*
 * Holds one comment with its author, counts and reply data. Media lives in the extra JSON string,
 * which the extra setter parses into parsedExtra through JsonUtils.parseObject on every
 * assignment. The image and video accessors read only the first entry of parsedExtra's images_v2
 * or videos. They therefore return null, or fall back to the caller's sizes, when extra was never
 * set.
 */
package com.uc.ark.sdk.components.card.service.uczone.switchcomment.data

import androidx.annotation.Keep
import json.JsonUtils

@Keep
class CardCommentData {

    var user_id: String? = null
    var user_name: String? = null
    var user_image: String? = null
    var message: String? = null
    var like: Long = 0
    var unlike: Long = 0
    var reply_count: Long = 0
    var item_id: String? = null
    var comment_id: String? = null
    var comment_ref_id: String? = null
    var create_time: Long = 0
    var best = 0
    /**
     * 是否已点赞
     * */
    var already_like: Long = 0
    var extra: String? = null
        set(extra) {
            field = extra
            parsedExtra = JsonUtils.parseObject(
                CommentExtra::class.java, extra)
        }
    var replies: List<ReplyData>? = null
    var is_expend_reply: Int = 0
    var account: Account? = null
    var pos: Int = 0

    /**
     * extra 解析后的结果
     */
    var parsedExtra: CommentExtra? = null

    fun isBestComment(): Boolean {
        return best > 0
    }

    fun getCommentImage(): String? {
        val images = parsedExtra?.images_v2
        if (!images.isNullOrEmpty()) {
            return images[0].url
        }
        return null
    }

    /**
     * Each dimension falls back separately. With images[0] width 300 and height 0, a call with
     * (100, 200) returns (300, 200); with no images it returns (100, 200).
     */
    fun getCommentImageSize(width: Int = 0, height: Int = 0): Pair<Int, Int> {
        var measureWidth = width
        var measureHeight = height
        val images = parsedExtra?.images_v2
        if (!images.isNullOrEmpty()) {
            measureWidth = if (images[0].width > 0) {
                images[0].width
            } else {
                width
            }
            measureHeight = if (images[0].height > 0) {
                images[0].height
            } else {
                height
            }
        }
        return measureWidth to measureHeight
    }

    /**
     * Also true for gifs, since it only checks that a first image URL exists.
     */
    fun hasCommentImage(): Boolean {
        return getCommentImage() != null
    }

    fun hasCommentVideo(): Boolean {
        return !parsedExtra?.videos.isNullOrEmpty()
    }

    /**
     * Uses the same per-dimension fallback as getCommentImageSize, applied to the first video's
     * poster size.
     */
    fun getCommentVideoPosterSize(width: Int = 0, height: Int = 0): Pair<Int, Int> {
        var measureWidth = width
        var measureHeight = height
        val videos = parsedExtra?.videos
        if (!videos.isNullOrEmpty()) {
            measureWidth = if (videos[0].poster_width > 0) {
                videos[0].poster_width
            } else {
                width
            }
            measureHeight = if (videos[0].poster_height > 0) {
                videos[0].poster_height
            } else {
                height
            }
        }
        return measureWidth to measureHeight
    }

    fun getCommentVideoImage(): String? {
        val videos = parsedExtra?.videos
        if (!videos.isNullOrEmpty()) {
            return videos[0].poster
        }
        return null
    }
}
